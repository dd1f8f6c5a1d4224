import java.io.*;
import java.nio.file.*;
import java.util.zip.*;

/** Build step: copies the classes of each AAR (classes.jar and libs/*.jar) found under args[0]/compile|runtime
 *  into args[1] (main classes) and under args[0]/test into args[2] (test classes). Maven puts no AAR on a class path. */
public class AarClasses {
    public static void main(String[] args) throws IOException {
        Path root = Paths.get(args[0]);
        if (!Files.isDirectory(root)) return;
        try (DirectoryStream<Path> scopes = Files.newDirectoryStream(root)) {
            for (Path scope : scopes) {
                Path target = Paths.get(scope.getFileName().toString().equals("test") ? args[2] : args[1]);
                try (DirectoryStream<Path> aars = Files.newDirectoryStream(scope, "*.aar")) {
                    for (Path aar : aars) copyAar(aar, target);
                }
            }
        }
    }

    static void copyAar(Path aar, Path target) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                String n = e.getName();
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                        for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                            if (c.isDirectory() || !c.getName().endsWith(".class")) continue;
                            Path out = target.resolve(c.getName());
                            Files.createDirectories(out.getParent());
                            Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
        }
    }
}
