// Stand-in for the mod loader's class loading: the game's system class loader (-Djava.system.class.loader),
// which defines the classes of the class path itself, each passed through the mixin transformer of Loader.
package standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.function.BinaryOperator;

public class GameLoader extends URLClassLoader {
    private BinaryOperator<Object> transformer;
    private boolean busy;
    private Error failure;

    public GameLoader(ClassLoader parent) throws IOException {
        super(new URL[0], parent);
        for (String path : System.getProperty("java.class.path").split(File.pathSeparator)) {
            addURL(new File(path).toURI().toURL());
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            URL url = loaded != null || name.startsWith("java.") ? null : findResource(name.replace('.', '/') + ".class");
            if (url == null) {
                return loaded != null ? loaded : super.loadClass(name, resolve);
            }
            // a package keeps its jar's manifest: Mixin reads the ASM version from it
            int dot = name.lastIndexOf('.');
            try (InputStream in = url.openStream()) {
                if (url.openConnection() instanceof JarURLConnection jar && jar.getManifest() != null && getDefinedPackage(name.substring(0, dot)) == null) {
                    definePackage(name.substring(0, dot), jar.getManifest(), jar.getJarFileURL());
                }
                byte[] bytes = in.readAllBytes();
                if (!busy) {
                    // classes loaded while the transformer is made or at work are its own, and pass untouched
                    busy = true;
                    try {
                        if (failure != null) throw failure;
                        if (transformer == null) {
                            transformer = (BinaryOperator<Object>) Class.forName("standin.Loader", true, this).getMethod("transformer").invoke(null);
                        }
                        bytes = (byte[]) transformer.apply(name, bytes);
                    } catch (Error e) {
                        throw failure = e;
                    } finally {
                        busy = false;
                    }
                }
                return defineClass(name, bytes, 0, bytes.length);
            } catch (IOException | ReflectiveOperationException e) {
                throw new ClassNotFoundException(name, e);
            }
        }
    }
}
