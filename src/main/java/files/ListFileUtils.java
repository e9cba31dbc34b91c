package files;

import app.media.FileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Reads and writes the text files that list picture names, one a line (upload.list, recover.list).
 * Each method closes the stream it is given; a failed read or write throws UncheckedIOException.
 */
public final class ListFileUtils {

    private ListFileUtils() {
    }

    public static List<String> readLines(InputStream in) {
        try {
            return FileUtils.readLines(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The first line, or null for an empty file.
     */
    public static String readFirstLine(InputStream in) {
        List<String> lines = readLines(in);
        return lines.isEmpty() ? null : lines.get(0);
    }

    public static void writeLines(List<String> lines, OutputStream out) {
        try (Writer writer = new OutputStreamWriter(out, StandardCharsets.UTF_8)) {
            for (String line : lines) {
                writer.write(line);
                writer.write('\n');
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
