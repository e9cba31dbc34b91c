/*
 * Stand-in for Google's Drive server (Drive v3 REST), which the host cannot reach. A small local
 * HTTP server that keeps real files in a folder (one subfolder per account, named by the plain token
 * of PlainTokenCredential) and answers the calls the app's Drive client makes: files.list (q with
 * name = / name contains / mimeType =, orderBy modifiedTime, pageSize/pageToken), files.create and
 * files.update with resumable upload, files.get (metadata or alt=media), files.delete, about.get
 * (storage quota; an upload over the limit fails with storageQuotaExceeded like Drive's).
 * Point the app at it with the system property mybirds.drive.rootUrl = getRootUrl().
 * It also serves the Sheets stand-in (LocalSheets, paths /v4/spreadsheets...): point the app's Sheets
 * client at it with mybirds.sheets.rootUrl = getRootUrl().
 * Standalone: java standin.LocalDriveServer <folder> [port] prints the root URL and serves until killed.
 */
package standin;

import com.google.api.client.googleapis.json.GoogleJsonError;
import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.util.DateTime;
import com.google.api.services.drive.model.About;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.google.api.services.drive.model.User;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.GZIPInputStream;

/**
 * Any bearer token that is not empty is accepted without a check, unlike Drive. The token itself,
 * with characters other than letters, digits and @._- turned into underscores, names the account's
 * folder and is the email that about.get reports. Requests run one at a time under the server's
 * lock.
 */
public final class LocalDriveServer {

    private static final JsonFactory JSON = JacksonFactory.getDefaultInstance();
    private static final Pattern TERM = Pattern.compile("\\s*(name|mimeType)\\s*(=|contains)\\s*'((?:[^'\\\\]|\\\\.)*)'\\s*(?:and\\b)?",
            Pattern.CASE_INSENSITIVE);
    private static final Pattern RANGE = Pattern.compile("bytes (\\*|(\\d+)-(\\d+))/(\\*|\\d+)");

    private final Path folder;
    private final HttpServer server;
    /**
     * Resumable upload sessions stay in memory until their last chunk arrives: they never expire,
     * unlike Drive's, and they are lost when the server stops.
     */
    private final Map<String, Upload> uploads = new HashMap<>();
    private volatile long quotaLimit = 15L * 1024 * 1024 * 1024;

    private static final class Upload {
        String account;
        String fileId;
        File metadata;
        String contentType;
        final ByteArrayOutputStream data = new ByteArrayOutputStream();
    }

    private LocalDriveServer(Path folder, int port) throws IOException {
        this.folder = folder;
        Files.createDirectories(folder);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Starts a server keeping its files in folder, on the given port (0: any free one).
     */
    public static LocalDriveServer start(java.io.File folder, int port) throws IOException {
        LocalDriveServer driveServer = new LocalDriveServer(folder.toPath(), port);
        driveServer.server.start();
        return driveServer;
    }

    public String getRootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Storage limit of each account, in bytes (15 GB by default).
     */
    public void setQuotaLimit(long bytes) {
        quotaLimit = bytes;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        LocalDriveServer driveServer = start(new java.io.File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println(driveServer.getRootUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            synchronized (this) {
                route(exchange);
            }
        } catch (RuntimeException e) {
            sendError(exchange, 500, "backendError", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    private void route(HttpExchange exchange) throws IOException {
        String override = exchange.getRequestHeaders().getFirst("X-HTTP-Method-Override");
        String method = override != null ? override : exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
        byte[] body = readBody(exchange);

        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ") || auth.length() == 7) {
            sendError(exchange, 401, "authError", "Login Required");
            return;
        }
        Path account = folder.resolve(auth.substring(7).replaceAll("[^A-Za-z0-9@._-]", "_"));
        Files.createDirectories(account);

        if (path.startsWith("/v4/spreadsheets")) {
            sheets(exchange, method, path, params, body, account);
        } else if (path.equals("/drive/v3/about") && method.equals("GET")) {
            About about = new About().setUser(new User().setEmailAddress(account.getFileName().toString()))
                    .setStorageQuota(new About.StorageQuota().setLimit(quotaLimit).setUsage(usage(account, null)));
            sendJson(exchange, 200, about);
        } else if (path.equals("/drive/v3/files") && method.equals("GET")) {
            list(exchange, account, params);
        } else if (path.startsWith("/drive/v3/files/")) {
            String id = path.substring("/drive/v3/files/".length());
            File file = readMetadata(account, id);
            if (file == null) {
                sendError(exchange, 404, "notFound", "File not found: " + id);
            } else if (method.equals("DELETE")) {
                Files.deleteIfExists(account.resolve(id));
                Files.deleteIfExists(account.resolve(id + ".json"));
                exchange.sendResponseHeaders(204, -1);
            } else if ("media".equals(params.get("alt"))) {
                send(exchange, 200, file.getMimeType(), Files.readAllBytes(account.resolve(id)));
            } else {
                // Metadata answers here always carry every stored field, whatever the fields
                // parameter asks, while Drive gives only kind, id, name and mimeType unless fields
                // names more.
                sendJson(exchange, 200, file);
            }
        } else if (path.startsWith("/upload/drive/v3/files") && params.containsKey("upload_id")) {
            uploadContent(exchange, params.get("upload_id"), body);
        } else if (path.startsWith("/upload/drive/v3/files") && "resumable".equals(params.get("uploadType"))) {
            // Only resumable uploads are taken here; simple and multipart uploads, which Drive
            // also accepts, fall through to the 400 below.
            startUpload(exchange, account, path, body);
        } else {
            sendError(exchange, 400, "badRequest", "Not supported: " + method + " " + path);
        }
    }

    /**
     * Sheets' calls (LocalSheets), keeping each account's spreadsheets in the folder's "sheets" subfolder.
     */
    private void sheets(HttpExchange exchange, String method, String path, Map<String, String> params, byte[] body,
                        Path account) throws IOException {
        try {
            sendJson(exchange, 200, LocalSheets.handle(method, path, body, folder.resolve("sheets").resolve(account.getFileName()),
                    getRootUrl(), "true".equals(params.get("includeGridData"))));
        } catch (LocalSheets.Refused e) {
            sendError(exchange, e.status, e.status == 404 ? "notFound" : "badRequest", e.getMessage());
        }
    }

    private void list(HttpExchange exchange, Path account, Map<String, String> params) throws IOException {
        List<File> files = new ArrayList<>();
        try (Stream<Path> paths = Files.list(account)) {
            for (Path metadataPath : (Iterable<Path>) paths.filter(p -> p.toString().endsWith(".json"))::iterator) {
                File file = JSON.fromString(new String(Files.readAllBytes(metadataPath), StandardCharsets.UTF_8), File.class);
                // Drive query terms on parents, trashed or dates, or terms joined by or or not,
                // make matches throw and the answer a 400 here, so a list is never narrowed to a
                // folder.
                if (matches(file, params.get("q"))) {
                    files.add(file);
                }
            }
        } catch (IllegalArgumentException e) {
            sendError(exchange, 400, "invalid", "Invalid Value: " + params.get("q"));
            return;
        }
        String orderBy = params.get("orderBy");
        // Only modifiedTime ordering is applied; another orderBy key that Drive would honour
        // leaves the files in the order the folder listing gives.
        if (orderBy != null && orderBy.startsWith("modifiedTime")) {
            Comparator<File> byModified = Comparator.comparingLong(f -> f.getModifiedTime().getValue());
            files.sort(orderBy.endsWith("desc") ? byModified.reversed() : byModified);
        }
        // Page tokens are plain offsets into the filtered list, not Drive's opaque strings: 250
        // matches with pageSize 100 give tokens 100 and 200, then a last page of 50.
        int from = params.containsKey("pageToken") ? Integer.parseInt(params.get("pageToken")) : 0;
        int pageSize = params.containsKey("pageSize") ? Integer.parseInt(params.get("pageSize")) : 100;
        int to = Math.min(files.size(), from + pageSize);
        FileList result = new FileList().setFiles(new ArrayList<>(files.subList(Math.min(from, to), to)));
        if (to < files.size()) {
            result.setNextPageToken(String.valueOf(to));
        }
        sendJson(exchange, 200, result);
    }

    /**
     * Drive's query terms used by the app, joined by "and": name = 'x', name contains 'x' (a prefix
     * of the name, as Drive matches names), mimeType = 'x'.
     */
    private static boolean matches(File file, String query) {
        if (query == null || query.trim().isEmpty()) {
            return true;
        }
        Matcher matcher = TERM.matcher(query);
        int position = 0;
        boolean result = true;
        while (position < query.length()) {
            if (!matcher.find(position) || matcher.start() != position) {
                throw new IllegalArgumentException(query);
            }
            String value = matcher.group(3).replaceAll("\\\\(.)", "$1");
            String actual = matcher.group(1).equalsIgnoreCase("name") ? file.getName() : file.getMimeType();
            actual = actual == null ? "" : actual;
            result &= matcher.group(2).equals("=") ? actual.equals(value) : actual.startsWith(value);
            position = matcher.end();
        }
        return result;
    }

    private void startUpload(HttpExchange exchange, Path account, String path, byte[] body) throws IOException {
        Upload upload = new Upload();
        upload.account = account.getFileName().toString();
        upload.metadata = body.length == 0 ? new File() : JSON.fromString(new String(body, StandardCharsets.UTF_8), File.class);
        upload.contentType = exchange.getRequestHeaders().getFirst("X-Upload-Content-Type");
        if (path.startsWith("/upload/drive/v3/files/")) {
            upload.fileId = path.substring("/upload/drive/v3/files/".length());
            if (readMetadata(account, upload.fileId) == null) {
                sendError(exchange, 404, "notFound", "File not found: " + upload.fileId);
                return;
            }
        }
        String uploadId = UUID.randomUUID().toString().replace("-", "");
        uploads.put(uploadId, upload);
        String host = exchange.getRequestHeaders().getFirst("Host");
        exchange.getResponseHeaders().set("Location", "http://" + host + path + "?uploadType=resumable&upload_id=" + uploadId);
        exchange.sendResponseHeaders(200, -1);
    }

    private void uploadContent(HttpExchange exchange, String uploadId, byte[] body) throws IOException {
        Upload upload = uploads.get(uploadId);
        String contentRange = exchange.getRequestHeaders().getFirst("Content-Range");
        Matcher range = contentRange == null ? null : RANGE.matcher(contentRange);
        if (upload == null || (range != null && !range.matches())) {
            sendError(exchange, 404, "notFound", "Upload not found: " + uploadId);
            return;
        }
        upload.data.write(body);
        long received = upload.data.size();
        if (range != null && range.group(4).equals("*") || range != null && Long.parseLong(range.group(4)) > received) {
            if (received > 0) {
                exchange.getResponseHeaders().set("Range", "bytes=0-" + (received - 1));
            }
            exchange.sendResponseHeaders(308, -1);
            return;
        }
        uploads.remove(uploadId);
        Path account = folder.resolve(upload.account);
        File previous = upload.fileId == null ? null : readMetadata(account, upload.fileId);
        // Usage here is only the bytes of this account's stored contents, not Drive's account-wide
        // usage, and it leaves out the file being replaced; for example, limit 1000, 600 stored
        // and a new 500-byte file give 1100 and the 403.
        if (usage(account, upload.fileId) + received > quotaLimit) {
            sendError(exchange, 403, "storageQuotaExceeded", "The user's Drive storage quota has been exceeded.");
            return;
        }
        File file = previous != null ? previous : new File().setId(UUID.randomUUID().toString().replace("-", ""))
                .setCreatedTime(new DateTime(false, System.currentTimeMillis(), 0));
        File changes = upload.metadata;
        if (changes.getName() != null) {
            file.setName(changes.getName());
        }
        if (changes.getDescription() != null) {
            file.setDescription(changes.getDescription());
        }
        // Parents in an update's metadata are ignored here, and the addParents and removeParents
        // parameters that Drive uses to move files are not read.
        if (changes.getParents() != null && previous == null) {
            file.setParents(changes.getParents());
        }
        file.setMimeType(changes.getMimeType() != null ? changes.getMimeType()
                : previous != null ? previous.getMimeType() : upload.contentType);
        file.setModifiedTime(new DateTime(false, System.currentTimeMillis(), 0));
        file.setSize(received);
        Files.write(account.resolve(file.getId()), upload.data.toByteArray());
        Files.write(account.resolve(file.getId() + ".json"), JSON.toString(file).getBytes(StandardCharsets.UTF_8));
        sendJson(exchange, 200, file);
    }

    private File readMetadata(Path account, String id) throws IOException {
        Path metadataPath = account.resolve(id + ".json");
        if (id.isEmpty() || id.contains("/") || !Files.exists(metadataPath)) {
            return null;
        }
        return JSON.fromString(new String(Files.readAllBytes(metadataPath), StandardCharsets.UTF_8), File.class);
    }

    /**
     * Bytes stored by the account, leaving out the file being replaced (if any).
     */
    private static long usage(Path account, String exceptId) throws IOException {
        long total = 0;
        try (Stream<Path> paths = Files.list(account)) {
            for (Path content : (Iterable<Path>) paths.filter(p -> !p.toString().endsWith(".json"))::iterator) {
                if (!content.getFileName().toString().equals(exceptId)) {
                    total += Files.size(content);
                }
            }
        }
        return total;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                String key = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8);
                params.put(key, equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        try (InputStream body = in) {
            return body.readAllBytes();
        }
    }

    private static void sendJson(HttpExchange exchange, int status, Object json) throws IOException {
        send(exchange, status, "application/json; charset=UTF-8", JSON.toString(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendError(HttpExchange exchange, int status, String reason, String message) throws IOException {
        GoogleJsonError.ErrorInfo info = new GoogleJsonError.ErrorInfo();
        info.setDomain("global");
        info.setReason(reason);
        info.setMessage(message);
        GoogleJsonError error = new GoogleJsonError();
        error.setCode(status);
        error.setMessage(message);
        error.setErrors(Collections.singletonList(info));
        GenericJson wrapper = new GenericJson();
        wrapper.set("error", error);
        sendJson(exchange, status, wrapper);
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType == null || contentType.isEmpty() ? "application/octet-stream" : contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
