// Stand-in for the app's backend (can't be had): the placeholder media it serves (solid-colour PNGs, shapes on transparent PNGs, one-layer Lottie zips) and the multipart bodies it reads.
package backend;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Media {

    private Media() {
    }

    static byte[] png(String hex, int w, int h) throws IOException {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(Integer.parseInt(hex, 16)));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /**
     * A plain shape on a transparent canvas (PNG with alpha), for a parallax front layer: a circle in the upper
     * half, or a smaller square below the middle, so that layers drawn over each other all show.
     */
    static byte[] shape(String kind, String hex, int w, int h) throws IOException {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(Integer.parseInt(hex, 16)));
        if (kind.equals("circle")) {
            int d = w * 3 / 5;
            g.fillOval((w - d) / 2, h * 2 / 5 - d / 2, d, d);
        } else {
            int side = w * 3 / 10;
            g.fillRect((w - side) / 2, h * 13 / 20 - side / 2, side, side);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A Lottie animation (51 frames, one solid square) zipped as data.json, the form Lottie loads from a URL. */
    static byte[] lottieZip(String hex) throws IOException {
        String json = "{\"v\":\"5.7.4\",\"fr\":25,\"ip\":0,\"op\":51,\"w\":540,\"h\":960,\"nm\":\"placeholder\",\"ddd\":0,"
                + "\"assets\":[],\"layers\":[{\"ddd\":0,\"ind\":1,\"ty\":1,\"nm\":\"square\",\"sr\":1,\"ks\":{"
                + "\"o\":{\"a\":0,\"k\":100},\"r\":{\"a\":0,\"k\":0},\"p\":{\"a\":0,\"k\":[270,480,0]},"
                + "\"a\":{\"a\":0,\"k\":[120,120,0]},\"s\":{\"a\":0,\"k\":[100,100,100]}},\"ao\":0,"
                + "\"sw\":240,\"sh\":240,\"sc\":\"#" + hex + "\",\"ip\":0,\"op\":51,\"st\":0,\"bm\":0}]}";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("data.json"));
            zip.write(json.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    record Part(String name, String filename, byte[] data) {
        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    private static final Pattern DISPOSITION =
            Pattern.compile("(?i)content-disposition:[^\\r\\n]*?\\bname=\"([^\"]*)\"(?:; *filename=\"([^\"]*)\")?");

    /** Splits a multipart/form-data body into its parts by name. */
    static Map<String, Part> multipart(byte[] body, String contentType) {
        Map<String, Part> parts = new HashMap<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (!b.find()) return parts;
        // ISO-8859-1 maps each byte to one char, so file bytes come back unchanged.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String chunk : text.split("--" + Pattern.quote(b.group(1)))) {
            int headerEnd = chunk.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            Matcher d = DISPOSITION.matcher(chunk.substring(0, headerEnd));
            if (!d.find()) continue;
            String data = chunk.substring(headerEnd + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            parts.put(d.group(1), new Part(d.group(1), d.group(2), data.getBytes(StandardCharsets.ISO_8859_1)));
        }
        return parts;
    }
}
