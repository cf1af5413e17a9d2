/*
 * Reads a catalogue file of videos, playlists and channels, then serves them over a loopback HTTP
 * server that imitates the YouTube Data API's list calls. The constructor loads the catalogue,
 * points each thumbnail URL under thumbnails/ on this server, and then starts the server; stop
 * ends it. Each request goes through handle, which parses the query and answers either with find's
 * matching items or with a JSON error body.
 */
package youtubeapi;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.util.Key;
import com.google.api.services.youtube.model.Channel;
import com.google.api.services.youtube.model.ChannelListResponse;
import com.google.api.services.youtube.model.Playlist;
import com.google.api.services.youtube.model.PlaylistListResponse;
import com.google.api.services.youtube.model.Thumbnail;
import com.google.api.services.youtube.model.ThumbnailDetails;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoListResponse;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the YouTube Data API v3 server, which can't be had here: a small working
 * replacement on the JDK's HTTP server at 127.0.0.1. It answers GET youtube/v3/videos, playlists
 * and channels with part=snippet, in the API's list-response form, with the items of a catalogue
 * file that match the ids asked for (channels also by forUsername, and with no items field when
 * none matches), and serves the thumbnail images beside that file at thumbnails/; the thumbnail
 * URLs in its answers point at itself.
 */
public class YouTubeApiServer {

    /** The catalogue shipped with the project, relative to its root. */
    public static final File CATALOGUE = new File("stubs/youtubeapi/catalogue.json");

    /** The catalogue file: the API's own resources, and channel ids by legacy user name. */
    public static class Catalogue extends GenericJson {
        @Key public List<Video> videos = new ArrayList<Video>();
        @Key public List<Playlist> playlists = new ArrayList<Playlist>();
        @Key public List<Channel> channels = new ArrayList<Channel>();
        @Key public Map<String, String> userNames = new HashMap<String, String>();
    }

    private final JacksonFactory json = new JacksonFactory();
    private final File folder;
    private final Catalogue catalogue;
    private final HttpServer server;

    public YouTubeApiServer(File catalogueFile, int port) throws IOException {
        folder = catalogueFile.getAbsoluteFile().getParentFile();
        try (InputStream in = new FileInputStream(catalogueFile)) {
            catalogue = json.fromInputStream(in, Catalogue.class);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);

        List<GenericJson> items = new ArrayList<GenericJson>(catalogue.videos);
        items.addAll(catalogue.playlists);
        items.addAll(catalogue.channels);
        for (GenericJson item : items) {
            ThumbnailDetails thumbnails = (ThumbnailDetails) ((GenericJson) item.get("snippet")).get("thumbnails");
            for (Object thumbnail : thumbnails.values()) {
                ((Thumbnail) thumbnail).setUrl(getRootUrl() + "thumbnails/" + ((Thumbnail) thumbnail).getUrl());
            }
        }
        server.start();
    }

    /** The root URL to hand YouTube.Builder.setRootUrl, e.g. http://127.0.0.1:8080/. */
    public String getRootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        // Unlike the real API, no API key or OAuth token is checked, and any query parameter other
        // than id, part and forUsername is ignored.
        List<String> ids = query.containsKey("id") ? Arrays.asList(query.get("id").split(",")) : new ArrayList<String>();

        if (!"GET".equals(exchange.getRequestMethod())) {
            sendError(exchange, 405, "Method not allowed");
        } else if (path.startsWith("/thumbnails/")) {
            File image = new File(folder, path.substring("/thumbnails/".length()));
            if (path.indexOf('/', "/thumbnails/".length()) < 0 && image.isFile()) {
                send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
            } else {
                sendError(exchange, 404, "Not found");
            }
        } else if (!"snippet".equals(query.get("part"))) {
            // The real API also serves other parts, such as contentDetails and statistics, and
            // accepts several parts in one request; this stub rejects anything but part=snippet
            // with 400.
            sendError(exchange, 400, "Only part=snippet is served");
        } else if (path.equals("/youtube/v3/videos")) {
            sendJson(exchange, new VideoListResponse().setKind("youtube#videoListResponse")
                    .setItems(find(catalogue.videos, ids)));
        } else if (path.equals("/youtube/v3/playlists")) {
            sendJson(exchange, new PlaylistListResponse().setKind("youtube#playlistListResponse")
                    .setItems(find(catalogue.playlists, ids)));
        } else if (path.equals("/youtube/v3/channels")) {
            if (query.containsKey("forUsername")) {
                ids = Arrays.asList(String.valueOf(catalogue.userNames.get(query.get("forUsername"))));
            }
            // Like the API's channels list, an answer that matches no channel has no items field.
            List<Channel> found = find(catalogue.channels, ids);
            sendJson(exchange, new ChannelListResponse().setKind("youtube#channelListResponse")
                    .setItems(found.isEmpty() ? null : found));
        } else {
            sendError(exchange, 404, "Not found");
        }
    }

    private static <T extends GenericJson> List<T> find(List<T> items, List<String> ids) {
        List<T> found = new ArrayList<T>();
        for (T item : items) {
            if (ids.contains(item.get("id"))) {
                found.add(item);
            }
        }
        return found;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<String, String>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private void sendJson(HttpExchange exchange, GenericJson response) throws IOException {
        send(exchange, 200, "application/json; charset=UTF-8", json.toByteArray(response));
    }

    private void sendError(HttpExchange exchange, int code, String message) throws IOException {
        GenericJson error = new GenericJson();
        error.set("code", code);
        error.set("message", message);
        GenericJson body = new GenericJson();
        body.set("error", error);
        send(exchange, code, "application/json; charset=UTF-8", json.toByteArray(body));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
