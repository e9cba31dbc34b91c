package io;

import files.ListFileUtils;

import java.io.OutputStream;
import java.util.List;

/**
 * Writes a list of file names, one a line, and closes the stream.
 */
public final class FileListWriter {

    private FileListWriter() {
    }

    public static void writeList(List<String> names, OutputStream out) {
        ListFileUtils.writeLines(names, out);
    }
}
