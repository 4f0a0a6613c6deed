/*
 * Part of the stand-in for the training app's own backend (see BackendServer): a minimal HTTP/1.1
 * exchange (the JDK's com.sun.net.httpserver cannot route a doubled slash such as "//splash.png", whose
 * request target parses as an authority with an empty path), the request encodings the app sends (query
 * string, url-encoded form, multipart upload), and the small binary files the real server would
 * host (PNG pictures, a PDF document, the app package) so that none has to be shipped.
 */
package backend;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.US_ASCII;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Parses one HTTP/1.1 request at a time from a raw connection stream into an Exchange. It reads
 * the request line, headers and a body that is either chunked or sized by Content-Length, and
 * answers an Expect: 100-continue before reading that body. A handler fills in the status, content
 * type and reply bytes. write then serialises them with a computed Content-Length and adds
 * Connection: close unless keepAlive allows another request on the same socket. Separate helpers
 * decode query strings, url-encoded forms and multipart/form-data bodies, and build single-colour
 * PNGs, a one-page PDF and a small zip in memory.
 */
final class Wire {
    private Wire() {
    }

    /** One HTTP request and the reply made for it. */
    static final class Exchange {
        String method, path, query, version;
        final Map<String, String> headers = new HashMap<>(), replyHeaders = new LinkedHashMap<>();
        byte[] body, reply = new byte[0];
        int status = 200;

        String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }

        void reply(int status, String type, byte[] body) {
            this.status = status;
            replyHeaders.put("Content-Type", type);
            reply = body;
        }

        boolean keepAlive() {
            return version.equals("HTTP/1.1") && !"close".equalsIgnoreCase(header("connection"));
        }
    }

    /** Reads the next request of a connection; null when the client has closed it. */
    static Exchange read(InputStream in, OutputStream out) throws IOException {
        String line;
        do {
            line = line(in);
            if (line == null) return null;
        } while (line.isEmpty());
        String[] parts = line.split(" ");
        if (parts.length != 3) throw new IOException("bad request line: " + line);
        Exchange ex = new Exchange();
        ex.method = parts[0];
        ex.version = parts[2];
        int q = parts[1].indexOf('?');
        ex.path = URLDecoder.decode((q < 0 ? parts[1] : parts[1].substring(0, q)).replace("+", "%2B"), UTF_8);
        ex.query = q < 0 ? null : parts[1].substring(q + 1);
        for (String h = line(in); h != null && !h.isEmpty(); h = line(in)) {
            int colon = h.indexOf(':');
            if (colon > 0) ex.headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
        }
        if ("100-continue".equalsIgnoreCase(ex.header("expect"))) {
            out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(US_ASCII));
            out.flush();
        }
        if ("chunked".equalsIgnoreCase(ex.header("transfer-encoding"))) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int n; (n = Integer.parseInt(line(in).split(";")[0].trim(), 16)) > 0; line(in)) body.write(in.readNBytes(n));
            for (String t = line(in); t != null && !t.isEmpty(); t = line(in)) {
                // trailers are ignored
            }
            ex.body = body.toByteArray();
        } else {
            String length = ex.header("content-length");
            ex.body = in.readNBytes(length == null ? 0 : Integer.parseInt(length));
        }
        return ex;
    }

    static void write(OutputStream out, Exchange ex) throws IOException {
        String reason = Map.of(200, "OK", 401, "Unauthorized", 404, "Not Found").getOrDefault(ex.status, "Error");
        StringBuilder head = new StringBuilder("HTTP/1.1 " + ex.status + " " + reason + "\r\n");
        ex.replyHeaders.put("Content-Length", String.valueOf(ex.reply.length));
        if (!ex.keepAlive()) ex.replyHeaders.put("Connection", "close");
        ex.replyHeaders.forEach((k, v) -> head.append(k).append(": ").append(v).append("\r\n"));
        out.write(head.append("\r\n").toString().getBytes(UTF_8));
        if (!ex.method.equals("HEAD")) out.write(ex.reply);
        out.flush();
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) return b.size() == 0 ? null : b.toString(ISO_8859_1);
            if (c != '\r') b.write(c);
        }
        return b.toString(ISO_8859_1);
    }

    /** One multipart part: a text field has no filename. */
    static final class Part {
        final String name, filename;
        final byte[] data;

        Part(String name, String filename, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.data = data;
        }

        String text() {
            return new String(data, UTF_8);
        }
    }

    /** Decodes "a=1&b=x%20y" (query string or form body) into a map; null gives an empty map. */
    static Map<String, String> form(String s) {
        Map<String, String> out = new HashMap<>();
        if (s == null || s.isEmpty()) return out;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, UTF_8), URLDecoder.decode(v, UTF_8));
        }
        return out;
    }

    /** Splits a multipart/form-data body on the boundary named in its Content-Type. */
    static List<Part> multipart(byte[] body, String contentType) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!m.find()) throw new IllegalArgumentException("multipart body without boundary");
        String all = new String(body, ISO_8859_1), delim = "--" + m.group(1);
        List<Part> parts = new ArrayList<>();
        int pos = all.indexOf(delim);
        while (pos >= 0 && !all.startsWith("--", pos + delim.length())) {
            int next = all.indexOf("\r\n" + delim, pos + delim.length());
            if (next < 0) break;
            String chunk = all.substring(pos + delim.length() + 2, next);
            int split = chunk.indexOf("\r\n\r\n");
            if (split >= 0) {
                String head = new String(chunk.substring(0, split).getBytes(ISO_8859_1), UTF_8);
                parts.add(new Part(attr(head, "name"), attr(head, "filename"),
                        chunk.substring(split + 4).getBytes(ISO_8859_1)));
            }
            pos = next + 2;
        }
        return parts;
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    /** A plain RGB PNG of one colour. */
    static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                byte[] row = new byte[1 + 3 * w];
                for (int x = 0; x < w; x++) {
                    row[1 + 3 * x] = (byte) (rgb >> 16);
                    row[2 + 3 * x] = (byte) (rgb >> 8);
                    row[3 + 3 * x] = (byte) rgb;
                }
                for (int y = 0; y < h; y++) z.write(row);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream hd = new DataOutputStream(ihdr);
            hd.writeInt(w);
            hd.writeInt(h);
            hd.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    /** A one-page PDF showing the given lines (ASCII) in Helvetica. */
    static byte[] pdf(String text) {
        StringBuilder page = new StringBuilder("BT /F1 14 Tf 50 780 Td 20 TL\n");
        for (String line : text.split("\n")) {
            page.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)"))
                    .append(") Tj T*\n");
        }
        page.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + page.length() + " >>\nstream\n" + page + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(ISO_8859_1);
    }

    /** A zip standing in for the app package of the given version (it cannot be installed). */
    static byte[] apk(int versionNo) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("version.txt"));
                zip.write(("Stand-in app package, versionCode " + versionNo + "\n").getBytes(UTF_8));
                zip.closeEntry();
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
