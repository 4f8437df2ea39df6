// The start: loads the mod and drives each job once; the camera is at the player's eyes, looking along +x.
package standin;

import com.soltavex.ExampleModClient;
import java.util.List;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.*;
import org.lwjgl.glfw.GLFW;

public class Example {
    public static final class_310 CLIENT = class_310.method_1551();
    public static final class_4184 CAMERA = new class_4184(new class_243(0, 65.6, 0));

    public static void ticks(int count) {
        for (int i = 0; i < count; i++) ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(CLIENT);
    }

    public static List<String> hud(int realFps) {
        CLIENT.currentFps = realFps;
        class_332 context = new class_332();
        // Listeners get a null tick counter, unlike the game, which passes a real one.
        HudRenderCallback.EVENT.invoker().onHudRender(context, null);
        return context.drawn;
    }

    public static boolean renders(class_1297 entity) {
        // The frustum here is a half-space ahead along +x, not the game's view volume.
        return new class_898().method_3950(entity, new class_4604(CAMERA.method_71156(), new class_243(1, 0, 0)), 0, 65.6, 0);
    }

    public static boolean particleRenders(double x) {
        class_11944 state = new class_11944();
        new class_3940(null, x, 65.6, 0).method_3074(state, CAMERA, 0);
        return !state.rendered.isEmpty();
    }

    public static void main(String[] args) throws Exception {
        Loader.start();
        class_746 player = CLIENT.field_1724 = new class_746(0, 64, 0);
        for (boolean held : new boolean[] {true, false}) {
            class_304.setKeyPressed(GLFW.GLFW_KEY_V, held);
            for (int tick = 1; tick <= 43; tick++) {
                ticks(1);
                if (tick <= 3 || tick == 43) {
                    System.out.printf("V %s, tick %d: zoomProgress %.4f, FOV 70 -> %.2f%n", held ? "held" : "released",
                            tick, ExampleModClient.zoomProgress, new class_757().method_3196(CAMERA, 0, true));
                }
            }
            for (int frame = 0; frame < 3; frame++) {
                int fps = frame == 1 ? 10 : 40;
                CLIENT.field_1690.field_1842 = frame == 2;
                System.out.printf("HUD frame at real %d FPS%s: drawn %s%n", fps, frame == 2 ? ", HUD hidden (F1)" : "", hud(fps));
            }
        }
        class_1531 invisible = new class_1531(31, 64, 0), farInvisible = new class_1531(33, 64, 0), moving = new class_1531(65, 64, 1);
        invisible.invisible = farInvisible.invisible = true;
        moving.velocity = new class_243(0.1, 0, 0);
        for (class_1297 entity : new class_1297[] {new class_1297(30, 64, 0), new class_1297(127, 64, 0), new class_1297(130, 64, 0),
                new class_1297(-10, 64, 0), invisible, farInvisible, new class_1531(63, 64, 0), new class_1531(65, 64, 0), moving}) {
            System.out.printf("%s at %s, %.1f blocks away, invisible %b, speed² %.2f: %s%n", entity instanceof class_1531 ? "armor stand" : "entity",
                    entity.pos, Math.sqrt(entity.method_5858(player)), entity.invisible, entity.velocity.method_1027(),
                    renders(entity) ? "rendered" : "not rendered");
        }
        for (double x : new double[] {10, 63.9, 64.1}) {
            System.out.printf("particle %.1f blocks from the camera: %s%n", x, particleRenders(x) ? "rendered" : "not rendered");
        }
    }
}
