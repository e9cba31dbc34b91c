package app.media;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Copies and writes files by path.
 */
public abstract class FileUtils {

    /**
     * Copies the stream into the file and closes the stream. A file that cannot be created throws
     * FileNotFoundException; a failed read or write throws UncheckedIOException.
     */
    public static void copyStreamToFile(InputStream in, String path) throws FileNotFoundException {
        try (InputStream input = in; OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (FileNotFoundException e) {
            throw e;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void copyFile(String from, String to) throws IOException {
        copyStreamToFile(new FileInputStream(from), to);
    }

    public static void writeToFile(ByteArrayOutputStream bytes, String path) throws IOException {
        try (OutputStream out = new FileOutputStream(path)) {
            bytes.writeTo(out);
        }
    }

    /**
     * Writes an image already compressed into the stream.
     */
    public static void saveBitmap(ByteArrayOutputStream compressed, String path) throws IOException {
        writeToFile(compressed, path);
    }

    /**
     * Reads the lines of a UTF-8 text and closes the stream.
     */
    public static List<String> readLines(InputStream in) throws IOException {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        }
        return lines;
    }
}
