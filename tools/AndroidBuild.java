/*
 * Builds the Android resources and R classes for a plain JVM build. main first clears the
 * generated folders and starts the aapt argument list with the app's own manifest and res. unpack
 * then handles each AAR: it adds that library's res folder to the same list and records its
 * package name and R.txt in a shared map, so every unpack call must finish before aapt starts.
 * After aapt writes the merged symbol table, an R class is generated for each library package,
 * using only the ids that aapt itself assigned.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven in generate-sources: puts the classes of each AAR on the class path,
 * compiles the app's and the AARs' resources with Debian's aapt, writes R for the app and each
 * library package, and tells Robolectric where the resource package is.
 * Usage: java tools/AndroidBuild.java PROJECT_DIR
 */
public class AndroidBuild {
    /**
     * aapt's -J already writes this package's R from the manifest, so main skips it when writing
     * library R classes.
     */
    static final String APP_PACKAGE = "com.evdanor.viewer.csvfilereader.csveditor.free";
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        // Expects the project folder as the first argument and fails with an index error if it is
        // missing.
        Path base = Path.of(args[0]).toAbsolutePath();
        Path target = base.resolve("target");
        Path resRoot = target.resolve("aar-res");
        Path genR = target.resolve("generated-sources/r");
        // Both folders are cleared so that files from a dropped AAR do not survive into this
        // build.
        deleteTree(resRoot);
        deleteTree(genR);
        Files.createDirectories(genR);
        // aapt writes R.txt into target because of --output-text-symbols. The app's -S comes first
        // and unpack appends one -S per library; aapt gives the leftmost match precedence, so app
        // resources win, and --auto-add-overlay accepts resources found only in later folders.
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base + "/src/main/AndroidManifest.xml", "-I", FRAMEWORK,
                "-J", genR.toString(), "-F", target + "/resources.ap_", "--output-text-symbols", target.toString(),
                "-S", base + "/src/main/res"));
        // A TreeMap keeps the order in which R files are written fixed from one run to the next.
        Map<String, String> libraryRs = new TreeMap<>();
        List<String> mainAars = new ArrayList<>();
        for (Path aar : list(target.resolve("aars"))) {
            mainAars.add(aar.getFileName().toString());
            String name = aar.getFileName().toString().replace(".aar", "");
            unpack(aar, target.resolve("classes"), resRoot.resolve(name), libraryRs, aapt);
        }
        for (Path aar : list(target.resolve("test-aars"))) {
            // The match is by file name only, so a test AAR that is also a main dependency is not
            // copied a second time into test-classes.
            if (!mainAars.contains(aar.getFileName().toString())) {
                // The null arguments mean the AAR's res, R.txt and manifest are ignored, so only
                // its classes are copied.
                unpack(aar, target.resolve("test-classes"), null, null, null);
            }
        }
        Process process = new ProcessBuilder(aapt).inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
        // Keys such as "id foo" map to the final values from the merged build of the app and all
        // libraries.
        Map<String, String> ids = symbols(Files.readString(target.resolve("R.txt")));
        for (Map.Entry<String, String> lib : libraryRs.entrySet()) {
            if (!lib.getKey().equals(APP_PACKAGE)) {
                writeLibraryR(genR, lib.getKey(), lib.getValue(), ids);
            }
        }
        // Robolectric reads this file from the test class path, so these key names must stay
        // exactly as written.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_resource_apk=" + target + "/resources.ap_\n"
                + "android_merged_manifest=" + base + "/src/main/AndroidManifest.xml\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    static List<Path> list(Path dir) throws IOException {
        // A missing folder counts as having no AARs, so a project without dependencies still
        // builds.
        if (!Files.isDirectory(dir)) {
            return List.of();
        }
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().toList();
        }
    }

    /** Copies the AAR's jars' classes to classesDir and its res (made readable by aapt 1) to resDir. */
    static void unpack(Path aar, Path classesDir, Path resDir, Map<String, String> libraryRs, List<String> aapt)
            throws IOException {
        String rTxt = null;
        String pkg = null;
        boolean hasRes = false;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : zip.stream().toList()) {
                String n = e.getName();
                if (e.isDirectory()) {
                    continue;
                }
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                        for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                            // Every jar has its own manifest, so manifests are left out. Any other
                            // entry of the same name from a later jar overwrites the earlier copy.
                            if (!c.isDirectory() && !c.getName().startsWith("META-INF/MANIFEST")) {
                                Path out = classesDir.resolve(c.getName());
                                Files.createDirectories(out.getParent());
                                Files.write(out, jar.readAllBytes());
                            }
                        }
                    }
                } else if (resDir != null && n.startsWith("res/")) {
                    hasRes = true;
                    // Entry names keep their "res/" prefix, so resDir.resolve("res") later points
                    // at the root aapt needs.
                    Path out = resDir.resolve(n);
                    Files.createDirectories(out.getParent());
                    byte[] data = read(zip.getInputStream(e));
                    // Only XML is rewritten; images and other binary files are copied unchanged.
                    if (n.endsWith(".xml")) {
                        data = rewrite(n, new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                    }
                    Files.write(out, data);
                } else if (n.equals("R.txt")) {
                    rTxt = new String(read(zip.getInputStream(e)), StandardCharsets.UTF_8);
                } else if (n.equals("AndroidManifest.xml")) {
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                            .matcher(new String(read(zip.getInputStream(e)), StandardCharsets.UTF_8));
                    pkg = m.find() ? m.group(1) : null;
                }
            }
        }
        // A library with no res entries adds no -S, because its res folder was never created.
        if (hasRes) {
            aapt.add("-S");
            aapt.add(resDir.resolve("res").toString());
        }
        if (libraryRs != null && pkg != null && rTxt != null && !rTxt.isBlank()) {
            // Two AARs that declare the same package have their R.txt texts joined, so one R class
            // covers both.
            libraryRs.merge(pkg, rTxt, (a, b) -> a + "\n" + b);
        }
    }

    static byte[] read(InputStream in) throws IOException {
        try (in) {
            return in.readAllBytes();
        }
    }

    /** Rewrites the forms that only aapt2 reads. */
    static String rewrite(String name, String xml) {
        // Example: <id name="x"/> becomes <item type="id" name="x"/>, and <attr format="reference"
        // name="android:foo"/> becomes <attr name="android:foo"/>. The last pattern removes format
        // when it comes after the name.
        if (name.startsWith("res/values")) {
            xml = xml.replaceAll("<id\\s+name=", "<item type=\"id\" name=");
            xml = xml.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"android:", "<attr name=\"android:");
            return xml.replaceAll("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
        }
        // In layouts and other XML, "@id/foo" becomes "@+id/foo", so aapt creates the id if no
        // values file declares it.
        return xml.replace("\"@id/", "\"@+id/");
    }

    /** Maps "type name" to the value aapt gave it, from an R.txt. */
    static Map<String, String> symbols(String rTxt) {
        Map<String, String> map = new HashMap<>();
        for (String line : rTxt.split("\n")) {
            // The split limit of 4 keeps array values together. "int[] styleable Foo { 0x1, 0x2 }"
            // gives the key "styleable Foo" with the value "{ 0x1, 0x2 }", and "int id foo
            // 0x7f0a0001" gives "id foo". Shorter lines, such as blank ones, are skipped; if a key
            // repeats, the later line wins.
            String[] p = line.trim().split(" ", 4);
            if (p.length == 4) {
                map.put(p[1] + " " + p[2], p[3]);
            }
        }
        return map;
    }

    static void writeLibraryR(Path genR, String pkg, String rTxt, Map<String, String> ids) throws IOException {
        Map<String, Map<String, String>> types = new TreeMap<>();
        for (String line : rTxt.split("\n")) {
            String[] p = line.trim().split(" ", 4);
            // The library's own values are discarded. Symbols that are absent from the app's R.txt
            // get no field.
            if (p.length == 4 && ids.containsKey(p[1] + " " + p[2])) {
                String value = ids.get(p[1] + " " + p[2]);
                // For example, "int[] Foo = { 0x1, 0x2 }" is a valid Java array initializer, and
                // "int foo = 0x7f0a0001" is a valid int field.
                String decl = p[0].equals("int[]") ? "int[] " + p[2] + " = " + value : "int " + p[2] + " = " + value;
                types.computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], decl);
            }
        }
        StringBuilder java = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, Map<String, String>> type : types.entrySet()) {
            java.append("  public static final class ").append(type.getKey()).append(" {\n");
            for (String decl : type.getValue().values()) {
                java.append("    public static final ").append(decl).append(";\n");
            }
            java.append("  }\n");
        }
        Path out = genR.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, java.append("}\n"));
    }

    static void deleteTree(Path dir) throws IOException {
        if (Files.exists(dir)) {
            try (Stream<Path> s = Files.walk(dir)) {
                // The reverse of the natural path order puts every child before its parent, so
                // each folder is already empty when it is deleted.
                for (Path p : s.sorted(Comparator.reverseOrder()).toList()) {
                    Files.delete(p);
                }
            }
        }
    }
}
