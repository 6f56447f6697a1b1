// Runs before the compilers (exec-maven-plugin, generate-sources): what the Android Gradle plugin
// would do for this app, done with plain files and Debian's aapt.
//  1. copies src/main/java to target/main-src, less the files named in tools/out-of-build.txt;
//  2. empties target/classes and target/test-classes, unzips each AAR that maven-dependency-plugin
//     copied to target/aars/{main,test} and puts its classes.jar and libs/*.jar into target/classes
//     (test-only AARs into target/test-classes);
//  3. runs aapt over the app's manifest, res and assets and every AAR's res: R.java for
//     mg.telma.tvplay, R.txt and target/resources.ap_ (the resource package Robolectric loads);
//  4. writes each library package's R class with the symbols of that AAR's own R.txt.
// Usage: java tools/PrepareAndroid.java <project dir> <build dir>

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class PrepareAndroid {
    static final String FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk";

    /**
     * Steps depend on each other in this order: the AARs must be unpacked before aapt runs,
     * because aapt reads their res directories, and writeLibraryR runs last because it reads the
     * R.txt that aapt writes.
     */
    public static void main(String[] args) throws Exception {
        Path project = Paths.get(args[0]);
        Path target = Paths.get(args[1]);
        copySources(project.resolve("src/main/java"), target.resolve("main-src"),
                project.resolve("tools/out-of-build.txt"));

        // target/aar holds the unpacked AARs, and target/aars holds the downloaded ones. Emptying
        // it first keeps files of an AAR dropped since the last run out of aapt's input.
        Path aarDir = target.resolve("aar");
        deleteTree(aarDir);
        // the compilers write here too: no class of an earlier build may stand in for a source
        deleteTree(target.resolve("classes"));
        deleteTree(target.resolve("test-classes"));
        List<Path> mainAars = list(target.resolve("aars/main"));
        // A test AAR whose file name matches a main AAR is skipped, because its classes are
        // already unpacked into target/classes.
        Set<String> mainNames = mainAars.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
        List<Path> unpacked = new ArrayList<>();
        for (Path aar : mainAars) {
            // Only main AARs are collected here, so only their res reaches aapt and only they get
            // library R classes.
            unpacked.add(unpack(aar, aarDir, target.resolve("classes")));
        }
        for (Path aar : list(target.resolve("aars/test"))) {
            if (!mainNames.contains(aar.getFileName().toString())) {
                unpack(aar, aarDir, target.resolve("test-classes"));
            }
        }

        // gen is emptied so no R.java of a package that has since left the build survives. symbols
        // is only created, because aapt writes R.txt into it afresh.
        Path gen = target.resolve("generated-sources/r");
        Path symbols = target.resolve("r-txt");
        deleteTree(gen);
        Files.createDirectories(gen);
        Files.createDirectories(symbols);
        // -m makes package directories under -J. --auto-add-overlay lets a later -S directory add
        // resources that earlier ones lack, instead of only overriding them.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", project.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK_RES,
                "-J", gen.toString(),
                "--output-text-symbols", symbols.toString(),
                "-F", target.resolve("resources.ap_").toString()));
        // The app's res comes first, so for a name it shares with a library, aapt keeps the app's
        // resource. aapt gives precedence to -S directories from left to right.
        addDir(cmd, "-S", project.resolve("src/main/res"));
        // Among libraries, precedence follows the sorted AAR file names that list() returns.
        for (Path lib : unpacked) {
            addDir(cmd, "-S", lib.resolve("res"));
        }
        addDir(cmd, "-A", project.resolve("src/main/assets"));
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        // Stopping here keeps writeLibraryR from reading an R.txt that is missing or left over
        // from an earlier run.
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
        writeLibraryR(unpacked, symbols.resolve("R.txt"), gen);
    }

    /**
     * A missing directory gives an empty list, which covers a build with no test AARs. Sorting
     * makes the order, and with it resource precedence, the same on every run.
     */
    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) {
            return List.of();
        }
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    /**
     * The flag and directory are added only when the directory exists and holds at least one
     * entry, so a module without assets or res passes nothing.
     */
    static void addDir(List<String> cmd, String flag, Path dir) throws IOException {
        if (Files.isDirectory(dir)) {
            try (Stream<Path> s = Files.list(dir)) {
                if (s.findAny().isPresent()) {
                    cmd.add(flag);
                    cmd.add(dir.toString());
                }
            }
        }
    }

    /**
     * Each line of the list is a path relative to src/main/java, with '/' separators and '#'
     * starting a comment. For example, "a/b/C.java # old" excludes exactly a/b/C.java. The match
     * is exact, so a directory name excludes no file.
     */
    static void copySources(Path from, Path to, Path excludedList) throws IOException {
        Set<String> excluded = new HashSet<>();
        if (Files.exists(excludedList)) {
            for (String line : Files.readAllLines(excludedList)) {
                String path = line.replaceAll("#.*", "").strip();
                if (!path.isEmpty()) {
                    excluded.add(path);
                }
            }
        }
        // The copy target is emptied first so a file added to the exclusion list does not remain
        // from a previous run.
        deleteTree(to);
        try (Stream<Path> s = Files.walk(from)) {
            for (Path file : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                // The separator is replaced so the keys match the list's '/' form on every
                // platform.
                String rel = from.relativize(file).toString().replace(File.separatorChar, '/');
                if (!excluded.contains(rel)) {
                    Path dest = to.resolve(rel);
                    Files.createDirectories(dest.getParent());
                    Files.copy(file, dest);
                }
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (Files.exists(dir)) {
            try (Stream<Path> s = Files.walk(dir)) {
                // Reverse path order visits children before their parents, so each directory is
                // already empty when it is deleted.
                for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) {
                    Files.delete(p);
                }
            }
        }
    }

    /** Unzips an AAR into aarDir/<name> and its jars' classes into classesDir. */
    static Path unpack(Path aar, Path aarDir, Path classesDir) throws IOException {
        // For example, lib-1.0.aar is unpacked into aarDir/lib-1.0. The stream each unzip call
        // opens is closed when unzip closes its ZipInputStream.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dest = aarDir.resolve(name);
        unzip(Files.newInputStream(aar), dest, n -> true);
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dest.resolve("classes.jar"))) {
            jars.add(dest.resolve("classes.jar"));
        }
        if (Files.isDirectory(dest.resolve("libs"))) {
            try (Stream<Path> s = Files.list(dest.resolve("libs"))) {
                s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        // All jars unzip into one directory, where a later jar's file replaces an earlier one of
        // the same name. The manifest and the signature files are left out, since in a merged
        // directory they would describe only one jar.
        for (Path jar : jars) {
            unzip(Files.newInputStream(jar), classesDir,
                    n -> !n.equals("META-INF/MANIFEST.MF") && !n.matches("META-INF/[^/]+\\.(SF|RSA|DSA)"));
        }
        return dest;
    }

    static void unzip(InputStream in, Path dest, java.util.function.Predicate<String> keep) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new BufferedInputStream(in))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                // An entry name such as "../x" normalizes to a path outside dest, and it is
                // skipped like any entry the predicate rejects.
                Path out = dest.resolve(e.getName()).normalize();
                if (!out.startsWith(dest) || !keep.test(e.getName())) {
                    continue;
                }
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    // Copying from the ZipInputStream reads only the current entry's bytes.
                    // REPLACE_EXISTING lets a rerun, or a later jar, overwrite a file.
                    Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /**
     * The first package attribute found in the manifest text gives the library's package.
     */
    static final Pattern PACKAGE = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"");

    /** Each library package gets the app's values of the symbols named in its own R.txt. */
    static void writeLibraryR(List<Path> libs, Path appSymbols, Path gen) throws IOException {
        // An R.txt line reads "type class name value", as in "int string title 0x7f0b0001", keyed
        // here as "string title". The limit of 4 keeps a styleable array's "{ 0x1, 0x2 }" whole as
        // the value.
        Map<String, String> values = new HashMap<>();
        for (String line : Files.readAllLines(appSymbols)) {
            String[] f = line.split(" ", 4);
            values.put(f[1] + " " + f[2], line);
        }
        // Tree collections make the generated files the same on every run. Two AARs that declare
        // the same package merge into one R class, and the set collapses their shared symbols.
        Map<String, TreeSet<String>> byPackage = new TreeMap<>();
        for (Path lib : libs) {
            Path rTxt = lib.resolve("R.txt");
            Path manifest = lib.resolve("AndroidManifest.xml");
            if (!Files.exists(rTxt) || !Files.exists(manifest)) {
                continue;
            }
            Matcher m = PACKAGE.matcher(Files.readString(manifest));
            // The app's own package is skipped, since aapt already wrote its R.java into gen.
            if (!m.find() || m.group(1).equals("mg.telma.tvplay")) {
                continue;
            }
            TreeSet<String> lines = byPackage.computeIfAbsent(m.group(1), k -> new TreeSet<>());
            for (String line : Files.readAllLines(rTxt)) {
                String[] f = line.split(" ", 4);
                // Only symbols that aapt's R.txt also lists are kept, and each takes the app's
                // line and value. The IDs are those of the one merged resource package, so the
                // library's own values are ignored.
                if (f.length == 4 && values.containsKey(f[1] + " " + f[2])) {
                    lines.add(values.get(f[1] + " " + f[2]));
                }
            }
        }
        for (Map.Entry<String, TreeSet<String>> e : byPackage.entrySet()) {
            Map<String, List<String>> byType = new TreeMap<>();
            for (String line : e.getValue()) {
                String[] f = line.split(" ", 4);
                // For example, "int[] styleable Bar { 0x1, 0x2 }" becomes "public static final
                // int[] Bar = { 0x1, 0x2 };", with the brace text serving as the array
                // initializer.
                String decl = f[0].equals("int[]")
                        ? "public static final int[] " + f[2] + " = " + f[3] + ";"
                        : "public static final int " + f[2] + " = " + f[3] + ";";
                // The second field names the nested class, such as R.string or R.styleable.
                byType.computeIfAbsent(f[1], k -> new ArrayList<>()).add(decl);
            }
            StringBuilder src = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, List<String>> t : byType.entrySet()) {
                src.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (String decl : t.getValue()) {
                    src.append("    ").append(decl).append('\n');
                }
                src.append("  }\n");
            }
            src.append("}\n");
            // For example, package a.b is written to gen/a/b/R.java, replacing any file already
            // there.
            Path file = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, src);
        }
    }
}
