// The start: a stand-in game session that loads the mod through Loader and drives each job once,
// printing what went in beside what came back.
package standin;

import com.soltavex.ExampleModClient;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.*;

public class Example {
    public static void main(String[] args) throws Exception {
        Loader.start();
        class_310 client = class_310.method_1551();
        class_746 player = new class_746(0, 64, 0);
        client.field_1724 = player;
        class_4184 camera = new class_4184(new class_243(0, 65.6, 0));
        class_757 renderer = new class_757();

        for (boolean held : new boolean[] {true, false}) {
            class_304.setKeyPressed(86, held); // GLFW_KEY_V
            for (int tick = 1; ExampleModClient.zoomProgress != (held ? 1 : 0); tick++) {
                ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
                if (tick <= 3 || ExampleModClient.zoomProgress == (held ? 1 : 0)) {
                    System.out.printf("V %s, tick %d: zoomProgress %.4f, FOV %.1f -> %.2f%n", held ? "held" : "released",
                            tick, ExampleModClient.zoomProgress, renderer.fovSetting, renderer.method_3196(camera, 0, true));
                }
            }
            client.currentFps = 40;
            for (boolean hidden : new boolean[] {false, true}) {
                client.field_1690.field_1842 = hidden;
                class_332 context = new class_332();
                HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779() { });
                System.out.printf("HUD frame at real %d FPS, HUD %s: drawn %s%n", client.currentFps, hidden ? "hidden" : "shown", context.drawn);
            }
        }

        for (int fps : new int[] {10, 11, 40, 111}) {
            client.currentFps = fps;
            System.out.printf("real %d FPS: getCurrentFps %d%n", fps, client.method_47599());
        }

        class_898 dispatcher = new class_898();
        class_4604 frustum = new class_4604(camera.method_71156(), new class_243(1, 0, 0));
        class_1531 invisible = new class_1531(31, 64, 0), farInvisible = new class_1531(33, 64, 0), moving = new class_1531(65, 64, 1);
        invisible.invisible = farInvisible.invisible = true;
        moving.velocity = new class_243(0.1, 0, 0);
        for (class_1297 entity : new class_1297[] {new class_1297(30, 64, 0), new class_1297(127, 64, 0), new class_1297(130, 64, 0),
                new class_1297(-10, 64, 0), invisible, farInvisible, new class_1531(63, 64, 0), new class_1531(65, 64, 0), moving}) {
            System.out.printf("%s at %.1f blocks%s%s%s: %s%n", entity instanceof class_1531 ? "armor stand" : "entity", Math.sqrt(entity.method_5858(player)),
                    entity.x < 0 ? ", behind the camera" : "", entity.method_5767() ? ", invisible" : "",
                    entity instanceof class_1531 && entity.method_18798().method_1027() == 0 ? ", still" : "",
                    dispatcher.method_3950(entity, frustum, 0, 65.6, 0) ? "rendered" : "not rendered");
        }

        for (double x : new double[] {10, 63.9, 64.1, 70}) {
            class_3940 particle = new class_3940(new class_638(), x, 65.6, 0);
            class_11944 state = new class_11944();
            particle.method_3074(state, camera, 0);
            System.out.printf("particle %.1f blocks from the camera: %s%n", x, state.rendered.contains(particle) ? "rendered" : "not rendered");
        }
    }
}
