/*
 * Unpacks the AAR dependencies the build lists and runs aapt once over the app's and the
 * libraries' resources. main reads the compile and test lists and copies each AAR's classes into
 * the matching class output dir, stamped so later builds skip it. It then unpacks each compile
 * AAR's res tree, rewrites its values files so that no attr is defined twice, and collects the
 * manifest packages for --extra-packages. The set of defined attr names starts with the app's own
 * and grows one AAR at a time in list order, so that order decides which definition survives. A
 * failing aapt ends the JVM with aapt's exit code.
 */
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step (generate-sources): Maven puts no AAR on a class path, so this unpacks the AARs that
 * maven-dependency-plugin listed (classes into the classes dirs, res into target/aar/NAME/res) and
 * runs Debian's aapt once to write R (the app's and the libraries') and target/resources.ap_.
 *
 * Usage: java build/AarResources.java TARGET_DIR
 */
public class AarResources {

    /**
     * Passed to aapt with -I, so that app and library resources can refer to framework resources.
     */
    private static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Matches a whole declare-styleable block, lazily and across lines, so each match ends at its
     * own closing tag.
     */
    private static final Pattern STYLEABLE = Pattern.compile("<declare-styleable\\b.*?</declare-styleable>", Pattern.DOTALL);
    /**
     * Group 1 holds the attr's attributes. Group 2 is either "/>" or the body with its closing
     * tag, and group 3 is that body, null for a self-closed attr. The lazy quantifiers keep one
     * match from swallowing the next attr.
     */
    private static final Pattern ATTR = Pattern.compile("<attr\\b([^>]*?)(/>|>(.*?)</attr>)", Pattern.DOTALL);
    /**
     * Takes the first name value found in an attr's attributes.
     */
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]+)\"");
    private static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        // The only argument is the build output dir; both lists and every output below are
        // resolved against it.
        Path target = Path.of(args[0]);
        List<Path> compileAars = read(target.resolve("aars-compile.txt"));
        List<Path> testAars = read(target.resolve("aars-test.txt"));
        // An AAR on both lists is unpacked only into the main classes, which the test class path
        // also holds.
        testAars.removeAll(compileAars);

        for (Path aar : compileAars) {
            unpackClasses(aar, target.resolve("classes"), target);
        }
        for (Path aar : testAars) {
            unpackClasses(aar, target.resolve("test-classes"), target);
        }

        // attrs the app defines come first; a library's later definition of the same attr is reduced
        Set<String> defined = new HashSet<>();
        // A relative path, so the step has to run from the project root.
        Path appRes = Path.of("src/main/res");
        collectDefinitions(appRes, defined);

        // -f overwrites earlier output, -m puts each R.java in a package dir under -J, and
        // --auto-add-overlay lets a later -S dir add resources the earlier ones lack.
        List<String> command = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK));
        // The app's res comes first among the -S dirs; when the same resource is found twice, aapt
        // uses the dir given first.
        if (Files.isDirectory(appRes)) {
            command.add("-S");
            command.add(appRes.toString());
        }
        // Keeps insertion order and drops duplicates, so the --extra-packages list follows the AAR
        // order.
        Set<String> packages = new LinkedHashSet<>();
        for (Path aar : compileAars) {
            Path dir = target.resolve("aar").resolve(name(aar));
            Path res = dir.resolve("res");
            // Each run starts from an empty res dir because dedupe rewrites these files in place;
            // unpacking over an old copy would keep files the AAR no longer has.
            deleteTree(res);
            String manifest = unpackRes(aar, dir);
            Matcher m = PACKAGE.matcher(manifest);
            // An AAR without a manifest or a package attribute adds no package.
            if (m.find()) {
                packages.add(m.group(1));
            }
            if (Files.isDirectory(res)) {
                // This AAR's own names are kept apart until the whole AAR is done, so a name
                // defined in two of its own values files is never reduced against itself.
                Set<String> mine = new HashSet<>();
                try (Stream<Path> files = Files.walk(res)) {
                    for (Path f : (Iterable<Path>) files::iterator) {
                        // Only files directly in a values or values-* dir are checked for attr
                        // definitions.
                        if (f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")) {
                            dedupe(f, defined, mine);
                        }
                    }
                }
                // From here on, this AAR's attrs count as defined for every later AAR in the list.
                defined.addAll(mine);
                command.add("-S");
                command.add(res.toString());
            }
        }
        if (Files.isDirectory(Path.of("src/main/assets"))) {
            command.add("-A");
            command.add("src/main/assets");
        }
        // The app's own package is left out because its R already comes from the manifest given
        // with -M.
        packages.remove("bribevan.android.watchface.base");
        if (!packages.isEmpty()) {
            command.add("--extra-packages");
            command.add(String.join(":", packages));
        }
        Path out = target.resolve("generated-sources/aapt");
        Files.createDirectories(out);
        // -J receives the R sources and -F the packaged resources.
        command.addAll(Arrays.asList("-J", out.toString(), "-F", target.resolve("resources.ap_").toString()));
        // inheritIO sends aapt's output to the build log, and waitFor blocks until aapt exits.
        Process p = new ProcessBuilder(command).inheritIO().start();
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.println("aapt failed: " + String.join(" ", command));
            // The command is printed first so it can be rerun by hand; then the step exits with
            // aapt's own code.
            System.exit(rc);
        }
    }

    /**
     * The list file holds paths joined by the platform path separator. A missing file gives an
     * empty list, and entries that are not AARs (jars) are dropped. Example: "a.jar:lib.aar\n" is
     * trimmed and split into [lib.aar].
     */
    private static List<Path> read(Path list) throws IOException {
        List<Path> aars = new ArrayList<>();
        if (Files.exists(list)) {
            for (String s : Files.readString(list).trim().split(File.pathSeparator)) {
                if (s.endsWith(".aar")) {
                    aars.add(Path.of(s));
                }
            }
        }
        return aars;
    }

    private static String name(Path aar) {
        // Example: "core-1.0.aar" becomes "core-1.0"; this name keys the AAR's dir under
        // target/aar.
        return aar.getFileName().toString().replaceAll("\\.aar$", "");
    }

    private static void unpackClasses(Path aar, Path classes, Path target) throws IOException {
        // There is one stamp per AAR and output dir, for example aar/core-1.0/classes.done. An AAR
        // already unpacked into classes is therefore still unpacked into test-classes when it is
        // listed there.
        Path stamp = target.resolve("aar").resolve(name(aar)).resolve(classes.getFileName() + ".done");
        if (Files.exists(stamp)) {
            return;
        }
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                // The main classes.jar and any jars bundled under libs/ all go into the same dir.
                if (e.getName().equals("classes.jar") || (e.getName().startsWith("libs/") && e.getName().endsWith(".jar"))) {
                    unzipClasses(zip, classes);
                }
            }
        }
        // The stamp is written only after every entry has been copied, so an interrupted unpack is
        // redone on the next run.
        Files.createDirectories(stamp.getParent());
        Files.writeString(stamp, "");
    }

    private static void unzipClasses(InputStream in, Path classes) throws IOException {
        // Wraps the AAR stream while it sits at the jar entry, and is left unclosed: closing it
        // would close the outer AAR stream, whose remaining entries are still to be read.
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            // Only class files are copied; jar resources and directory entries are skipped. When
            // two jars hold the same class, the later one wins.
            if (!e.isDirectory() && e.getName().endsWith(".class")) {
                Path f = classes.resolve(e.getName());
                Files.createDirectories(f.getParent());
                // Copies only the bytes of the current entry; the next getNextEntry call moves
                // past it.
                Files.copy(jar, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Copies res/ of the AAR into dir/res and returns its manifest. */
    private static String unpackRes(Path aar, Path dir) throws IOException {
        // Stays empty when the AAR has no manifest, and PACKAGE then finds nothing.
        String manifest = "";
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.getName().equals("AndroidManifest.xml")) {
                    manifest = new String(zip.readAllBytes(), StandardCharsets.UTF_8);
                } else if (!e.isDirectory() && e.getName().startsWith("res/")) {
                    // The res/ prefix is kept, so files land in dir/res/..., the dir that main
                    // passes to -S.
                    Path f = dir.resolve(e.getName());
                    Files.createDirectories(f.getParent());
                    Files.copy(zip, f, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        return manifest;
    }

    /**
     * Records the custom attrs the dir defines, not the ones it only references. A missing dir
     * adds nothing.
     */
    private static void collectDefinitions(Path res, Set<String> defined) throws IOException {
        if (!Files.isDirectory(res)) {
            return;
        }
        try (Stream<Path> files = Files.walk(res)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                // Uses the same file filter as main's loop over an AAR's res.
                if (f.toString().endsWith(".xml") && f.getParent().getFileName().toString().startsWith("values")) {
                    Matcher m = ATTR.matcher(Files.readString(f));
                    while (m.find()) {
                        String name = attrName(m);
                        if (name != null && isDefinition(m)) {
                            defined.add(name);
                        }
                    }
                }
            }
        }
    }

    /**
     * aapt v1 stops on an attr that two libraries (a support library and its androidx twin) define with
     * different formats: keep the first definition, reduce later ones to a reference inside
     * declare-styleable and drop top-level repeats.
     */
    private static void dedupe(Path file, Set<String> defined, Set<String> mine) throws IOException {
        // The file is cut into the stretches between declare-styleable blocks and the blocks
        // themselves. This tells reduce whether a repeat can be dropped or has to stay as a
        // reference.
        String text = Files.readString(file);
        StringBuilder out = new StringBuilder();
        Matcher s = STYLEABLE.matcher(text);
        int last = 0;
        while (s.find()) {
            out.append(reduce(text.substring(last, s.start()), defined, mine, false));
            out.append(reduce(s.group(), defined, mine, true));
            last = s.end();
        }
        out.append(reduce(text.substring(last), defined, mine, false));
        String result = out.toString();
        // Files that did not change are not rewritten.
        if (!result.equals(text)) {
            Files.writeString(file, result);
        }
    }

    /**
     * Example: when "color" is already defined, <attr name="color" format="color"/> inside a
     * styleable becomes <attr name="color"/>, and outside one it is removed. A first definition is
     * kept and its name is added to mine.
     */
    private static String reduce(String text, Set<String> defined, Set<String> mine, boolean inStyleable) {
        Matcher m = ATTR.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String name = attrName(m);
            String replacement = m.group();
            if (name != null && isDefinition(m)) {
                if (defined.contains(name)) {
                    replacement = inStyleable ? "<attr name=\"" + name + "\"/>" : "";
                } else {
                    mine.add(name);
                }
            }
            // quoteReplacement stops $ and \ in the XML from being read as group references.
            m.appendReplacement(sb, Matcher.quoteReplacement(replacement));
        }
        // Copies the text after the last attr unchanged.
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Returns null for an attr without a name and for android: attrs; this step never counts or
     * reduces those.
     */
    private static String attrName(Matcher m) {
        Matcher n = NAME.matcher(m.group(1));
        if (!n.find() || n.group(1).startsWith("android:")) {
            return null;
        }
        return n.group(1);
    }

    private static boolean isDefinition(Matcher m) {
        // A definition has a format, or child elements such as enum or flag values. <attr
        // name="x"/>, or one with a plain-text body, only refers to an attr defined elsewhere.
        return m.group(1).contains("format=") || (m.group(3) != null && m.group(3).contains("<"));
    }

    private static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) {
            return;
        }
        try (Stream<Path> files = Files.walk(dir)) {
            // Reverse order puts every file before its parent dir, so each dir is already empty
            // when its turn comes. Failed deletions are ignored.
            files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        }
    }
}
