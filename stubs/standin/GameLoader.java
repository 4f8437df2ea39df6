// Stand-in for the mod loader's class loading: defines the class path's classes, each through Loader's transformer.
package standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BinaryOperator;

public class GameLoader extends URLClassLoader {
    private BinaryOperator<Object> transformer;
    private boolean busy;
    private final Map<String, Error> failures = new HashMap<>();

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
            URL url = loaded != null ? null : findResource(name.replace('.', '/') + ".class");
            if (url == null) {
                return loaded != null ? loaded : super.loadClass(name, resolve);
            }
            String pkg = name.substring(0, Math.max(0, name.lastIndexOf('.')));
            try (InputStream in = url.openStream()) {
                // Mixin reads the ASM version from its package's manifest
                if (url.openConnection() instanceof JarURLConnection jar && jar.getManifest() != null && !pkg.isEmpty() && getDefinedPackage(pkg) == null) {
                    definePackage(pkg, jar.getManifest(), jar.getJarFileURL());
                }
                byte[] bytes = in.readAllBytes();
                if (!busy) { // what the transformer itself loads passes untouched
                    busy = true;
                    try {
                        if (failures.containsKey(name)) throw failures.get(name);
                        if (transformer == null) {
                            transformer = (BinaryOperator<Object>) Class.forName("standin.Loader", true, this).getMethod("transformer").invoke(null);
                        }
                        bytes = (byte[]) transformer.apply(name, bytes);
                    } catch (Error e) { // a class whose mixin failed never loads unchanged
                        failures.put(name, e);
                        throw e;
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
