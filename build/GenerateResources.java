/*
 * Parses values/strings.xml into sorted maps of strings and string arrays, then walks them in one
 * pass. Each step appends an encoded line to a single .cvr text and records that line's byte
 * offset and size in a generated Kotlin accessor. Drawable accessors point at the copied files,
 * with offset and size -1 instead of a position in the .cvr. The drawable/ and files/ folders are
 * copied under the class-path output, and the accessor lines are split into Kotlin files. Offsets
 * are correct only because the .cvr is built in that same loop, line by line.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Does for the Maven build what the Compose Gradle plugin does: reads src/main/composeResources
 * (values/strings.xml, drawable/, files/), writes the Res accessors (extension properties of
 * Res.string, Res.drawable and Res.array) and packs the strings into the .cvr form that the
 * components-resources runtime reads (one "type|name|base64" line per resource, addressed by offset
 * and size). Arguments: resource folder, Kotlin output folder, class-path output folder, package.
 */
public class GenerateResources {
    /**
     * Largest number of accessor lines per generated Kotlin file. For example, 1200 accessors give
     * three files holding 500, 500 and 200 lines.
     */
    private static final int CHUNK = 500;

    public static void main(String[] args) throws Exception {
        Path src = Path.of(args[0]);
        Path kotlinOut = Path.of(args[1]);
        Path resOut = Path.of(args[2]);
        String pkg = args[3];
        // Prefix of every path the accessors record, relative to the class-path root. With package
        // a.b, the .cvr is addressed as composeResources/a.b/values/strings.commonMain.cvr.
        String base = "composeResources/" + pkg + "/";

        // TreeMaps keep names sorted, so the .cvr lines, their offsets and the accessors come out
        // in the same order on every run. A repeated name keeps only its last value.
        Map<String, String> strings = new TreeMap<>();
        Map<String, List<String>> arrays = new TreeMap<>();
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(src.resolve("values/strings.xml").toFile()).getDocumentElement();
        // Only direct children of the root are read. Text and comment nodes fail the instanceof
        // check, and other tags are ignored.
        NodeList nodes = root.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            if (!(nodes.item(i) instanceof Element e)) continue;
            if (e.getTagName().equals("string")) {
                strings.put(e.getAttribute("name"), unescape(e.getTextContent()));
            } else if (e.getTagName().equals("string-array")) {
                List<String> items = new ArrayList<>();
                // getElementsByTagName searches all descendants, so deeper item elements are
                // collected too, in document order.
                NodeList children = e.getElementsByTagName("item");
                for (int j = 0; j < children.getLength(); j++) items.add(unescape(children.item(j).getTextContent()));
                arrays.put(e.getAttribute("name"), items);
            }
        }

        Files.createDirectories(resOut.resolve("values"));
        Files.createDirectories(kotlinOut);
        StringBuilder cvr = new StringBuilder();
        List<String> stringAccessors = new ArrayList<>();
        List<String> arrayAccessors = new ArrayList<>();
        String cvrPath = base + "values/strings.commonMain.cvr";
        // Byte offset of the next line within the .cvr. Sizes count UTF-8 bytes, which is how
        // Files.writeString writes by default, and each step adds 1 for the newline. For example,
        // a first line of 20 bytes gets offset 0 and size 20, and the next line starts at 21.
        int offset = 0;
        for (Map.Entry<String, String> s : strings.entrySet()) {
            String line = "string|" + s.getKey() + "|" + b64(s.getValue());
            int size = line.getBytes(StandardCharsets.UTF_8).length;
            stringAccessors.add("internal val Res.string." + s.getKey() + ": StringResource get() = StringResource(\"string:"
                    + s.getKey() + "\", \"" + s.getKey() + "\", setOf(ResourceItem(setOf(), \"" + cvrPath + "\", " + offset + ", " + size + ")))");
            cvr.append(line).append('\n');
            offset += size + 1;
        }
        // Arrays follow the strings in the same .cvr, so their offsets continue from where the
        // strings ended.
        for (Map.Entry<String, List<String>> a : arrays.entrySet()) {
            List<String> encoded = new ArrayList<>();
            for (String item : a.getValue()) encoded.add(b64(item));
            // Each item is encoded on its own and joined with commas, which base64 text never
            // contains, so the items can be split apart again.
            String line = "string-array|" + a.getKey() + "|" + String.join(",", encoded);
            int size = line.getBytes(StandardCharsets.UTF_8).length;
            arrayAccessors.add("internal val Res.array." + a.getKey() + ": StringArrayResource get() = StringArrayResource(\"string-array:"
                    + a.getKey() + "\", \"" + a.getKey() + "\", setOf(ResourceItem(setOf(), \"" + cvrPath + "\", " + offset + ", " + size + ")))");
            cvr.append(line).append('\n');
            offset += size + 1;
        }
        Files.writeString(resOut.resolve("values/strings.commonMain.cvr"), cvr.toString());

        List<String> drawableAccessors = new ArrayList<>();
        Path drawables = src.resolve("drawable");
        if (Files.isDirectory(drawables)) {
            try (Stream<Path> files = Files.list(drawables)) {
                for (Path f : files.sorted().toList()) {
                    String file = f.getFileName().toString();
                    // The accessor name is the file name up to its last dot, so logo.png becomes
                    // logo.
                    String name = file.substring(0, file.lastIndexOf('.'));
                    drawableAccessors.add("internal val Res.drawable." + name + ": DrawableResource get() = DrawableResource(\"drawable:"
                            + name + "\", setOf(ResourceItem(setOf(), \"" + base + "drawable/" + file + "\", -1, -1)))");
                }
            }
        }
        // copyTree returns without copying when the source folder is absent.
        copyTree(drawables, resOut.resolve("drawable"));
        copyTree(src.resolve("files"), resOut.resolve("files"));

        writeChunks(kotlinOut, pkg, "String", stringAccessors, "StringResource");
        writeChunks(kotlinOut, pkg, "Array", arrayAccessors, "StringArrayResource");
        writeChunks(kotlinOut, pkg, "Drawable", drawableAccessors, "DrawableResource");
    }

    private static void writeChunks(Path out, String pkg, String kind, List<String> lines, String type) throws IOException {
        // An empty list writes no file at all.
        for (int i = 0; i * CHUNK < lines.size(); i++) {
            StringBuilder sb = new StringBuilder();
            // The file-level OptIn covers the InternalResourceApi marker that ResourceItem and the
            // resource constructors carry.
            sb.append("@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)\n\n");
            sb.append("package ").append(pkg).append("\n\n");
            sb.append("import org.jetbrains.compose.resources.").append(type).append("\n");
            sb.append("import org.jetbrains.compose.resources.ResourceItem\n\n");
            for (String line : lines.subList(i * CHUNK, Math.min(lines.size(), (i + 1) * CHUNK))) sb.append(line).append('\n');
            Files.writeString(out.resolve("Res" + kind + i + ".kt"), sb.toString());
        }
    }

    private static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : files.toList()) {
                // Files.walk lists each directory before its contents, so directories are created
                // before files are copied into them. The root itself resolves to the target
                // folder.
                Path target = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(target);
                else Files.copy(f, target, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    /** Android-style escapes, as strings.xml writes them. */
    private static String unescape(String s) {
        // Surrounding whitespace is stripped first. Then \n and \t become newline and tab, and any
        // other escaped character is kept as is, so \" keeps a quote. Unescaped double quotes are
        // dropped. For example, "It\'s" becomes It's. A trailing lone backslash is kept.
        s = s.strip();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' && i + 1 < s.length()) {
                char n = s.charAt(++i);
                sb.append(n == 'n' ? '\n' : n == 't' ? '\t' : n);
            } else if (c != '"') {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
