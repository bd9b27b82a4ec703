// Supplies, on the host's side, what Robolectric lacks: dalvik.system.DexFile can't list an APK's
// classes on the JVM, so this shadow lists the classes found on java.class.path (directories and
// jars). ARouter finds its route tables (com.alibaba.android.arouter.routes) through it.
package host;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "dalvik.system.DexFile", isInAndroidSdk = false)
public class ShadowDexFile {
    /**
     * Class names from the class path, scanned once on first use and then shared by every DexFile
     * instance whatever file it was opened with.
     */
    private static List<String> names;

    /**
     * The file name is ignored, so every instance lists the same class-path classes, not one
     * APK's.
     */
    @Implementation
    protected void __constructor__(String fileName) {}

    @Implementation
    protected Enumeration<String> entries() throws IOException {
        // The lock stops two threads scanning at once; after the first scan the cached list is
        // reused, so entries added to the class path later are never seen.
        synchronized (ShadowDexFile.class) {
            if (names == null) names = scan();
        }
        return Collections.enumeration(names);
    }

    @Implementation
    protected void close() {}

    private static List<String> scan() throws IOException {
        List<String> found = new ArrayList<>();
        // Each entry is walked recursively if it is a directory or opened as a jar if it is a
        // file; entries that don't exist are skipped.
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            Path root = new File(entry).toPath();
            if (Files.isDirectory(root)) {
                try (Stream<Path> files = Files.walk(root)) {
                    files.forEach(p -> add(found, root.relativize(p).toString()));
                }
            } else if (Files.isRegularFile(root)) {
                try (JarFile jar = new JarFile(root.toFile())) {
                    jar.stream().forEach(e -> add(found, e.getName()));
                }
            }
        }
        return found;
    }

    private static void add(List<String> found, String path) {
        if (path.endsWith(".class")) {
            // Drops ".class" (six characters) and turns both separator kinds into dots, e.g.
            // com/x/Routes.class or com\x\Routes.class gives com.x.Routes; inner classes keep
            // their $ suffix.
            found.add(path.substring(0, path.length() - 6).replace(File.separatorChar, '.').replace('/', '.'));
        }
    }
}
