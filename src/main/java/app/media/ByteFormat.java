package app.media;

import java.text.DecimalFormat;

public abstract class ByteFormat {

    /**
     * Formats size in bytes to human readable format
     *
     * @param size size in bytes
     * @return size in string format, ex: 65.4 MB
     */
    public static String formatSize(long size) {

        String hrSize;

        String[] units = new String[]{"Bytes", "KB", "MB", "GB", "TB"};

        double m = (double) size;

        int i = Math.getExponent(m) / 10;
        double p = Math.pow(1024, i);
        double r = m / p;

        try {

            DecimalFormat dec = new DecimalFormat("#,##0.##");

            hrSize = dec.format(r).concat(" ").concat(units[i]);
        } catch (Exception e) {
            hrSize = "0";
        }

        return hrSize;

    }

}
