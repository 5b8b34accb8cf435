// Stand-in for the app's own backend servers (its GraphQL API at apiBaseUrl + "/hcgraphql" and the
// REST APIs that RestApi.java answers), which can't be had here. Listens on 127.0.0.1 (port from the
// argument or the system property "backend.port", default 8088 as in remote_config_defaults.xml;
// start(0) takes a free port) and answers from in-memory state loaded from backend-seed.json beside
// this file (system property "backend.seed" names another). GraphQL operations are dispatched by
// operationName, or else field by field through the resolvers of their root fields (Accounts.java
// registers those of the signed-in account: the bearer token of the request names it), and shaped
// to the selections that the request's query reads.
package server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class BackendServer {

    /** How long an issued access token is good for. */
    static final long TOKEN_LIFETIME_MILLIS = 60 * 60 * 1000L;

    private final HttpServer http;
    final JsonObject state;
    private final Map<String, JsonElement> byId = new HashMap<>();
    private final Map<String, BiFunction<GraphQlDocument.Selection, JsonObject, JsonElement>> operations = new HashMap<>();
    /** Resolvers of fields by their path from the root ("me.orders"), given the field's arguments. */
    final Map<String, Function<JsonObject, JsonElement>> fields = new HashMap<>();
    /** The account signed in on the request being answered (null when none), and its variables. */
    JsonObject user;
    private JsonObject variables;
    final Accounts accounts = new Accounts(this);
    private final RestApi restApi = new RestApi(this);
    /** Access token to { email, expires }, refresh token to email. */
    final Map<String, Object[]> accessTokens = new HashMap<>();
    final Map<String, String> refreshTokens = new HashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8088);
        BackendServer server = start(port);
        System.out.println("Backend stand-in on http://127.0.0.1:" + server.port());
    }

    /** Starts a server on 127.0.0.1 at the port (0: a free one). */
    public static BackendServer start(int port) throws IOException {
        String seed = System.getProperty("backend.seed", "stubs/server/backend-seed.json");
        try (Reader reader = Files.newBufferedReader(Paths.get(seed), StandardCharsets.UTF_8)) {
            return new BackendServer(port, JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    private BackendServer(int port, JsonObject seed) throws IOException {
        state = seed;
        for (JsonElement product : array("products")) index(product, "Product");
        for (String kind : new String[] {"reels", "reelCollections", "storeFronts", "stores", "subscriptions",
                "subscriptionPlans", "liveTvChannels"}) {
            for (JsonElement item : array(kind)) byId.put(item.getAsJsonObject().get("id").getAsString(), item);
        }
        for (JsonElement reel : array("reels")) {
            // A reel's titles are read as items(paging) in collections and as productList in reel queries.
            reel.getAsJsonObject().add("productList", reel.getAsJsonObject().get("items"));
        }
        for (JsonElement collection : array("reelCollections")) {
            collection.getAsJsonObject().add("collectionId", collection.getAsJsonObject().get("id"));
            collection.getAsJsonObject().addProperty("__typename", "ReelCollection");
            // Read as reels (live TV), reelsPage and reelsPagev2.
            collection.getAsJsonObject().add("reels", collection.getAsJsonObject().getAsJsonObject("reelsPage").get("reels"));
            collection.getAsJsonObject().add("reelsPagev2", collection.getAsJsonObject().get("reelsPage"));
        }
        for (JsonElement channel : array("liveTvChannels")) channel.getAsJsonObject().addProperty("__typename", "LiveTvReelItem");
        for (JsonElement storeFront : array("storeFronts")) {
            // Collection pages read a store front's widgets unpaged.
            storeFront.getAsJsonObject().add("widgets", storeFront.getAsJsonObject().get("pagedWidgets"));
        }
        registerOperations();
        accounts.register();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/hcgraphql", this::graphQl);
        http.createContext("/", restApi::handle);
        new MediaFiles(this, http, restApi::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    JsonArray array(String name) {
        JsonElement value = state.get(name);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    /** Indexes a title and its seasons and episodes by product group id and title id. */
    private void index(JsonElement element, String typename) {
        JsonObject product = element.getAsJsonObject();
        if (!product.has("__typename")) product.addProperty("__typename", typename);
        byId.put(product.get("productGroupId").getAsString(), product);
        if (product.get("titleDetails").isJsonObject()) {
            // The schema reads a title's details as a list.
            JsonArray list = new JsonArray();
            list.add(product.get("titleDetails"));
            product.add("titleDetails", list);
        }
        JsonObject details = details(product);
        if (details != null && details.has("redboxTitleId")) byId.put(details.get("redboxTitleId").getAsString(), product);
        if (product.has("productPage")) byId.put(product.get("productPage").getAsString(), product);
        // The app asks for a title page by its link's path (idType PRODUCTPAGEID).
        if (product.has("path")) byId.put(product.get("path").getAsString(), product);
        if (product.has("children")) {
            for (JsonElement child : product.getAsJsonArray("children")) {
                child.getAsJsonObject().addProperty("parent", product.get("productGroupId").getAsString());
                index(child, typename);
            }
        }
    }

    JsonElement lookup(String id) {
        JsonElement found = byId.get(id);
        return found == null ? JsonNull.INSTANCE : found;
    }

    // ---- GraphQL ----

    private void registerOperations() {
        operations.put("SearchProduct", (field, args) -> search(args));
        operations.put("browseDigitalProducts", (field, args) -> browse(args, false));
        operations.put("browsePhysicalProducts", (field, args) -> browse(args, true));
        fields.put("product", args -> product(args.get("id").getAsString()));
        operations.put("productsByProductIds", (field, args) -> {
            JsonArray found = new JsonArray();
            for (JsonElement id : args.getAsJsonArray("productIds")) {
                JsonElement product = lookup(id.getAsString());
                if (!product.isJsonNull()) found.add(product);
            }
            return found;
        });
        operations.put("ProductsByTitleIds", (field, args) -> {
            JsonArray found = new JsonArray();
            for (JsonElement id : args.getAsJsonArray("titleIds")) {
                JsonElement product = lookup(id.getAsString());
                if (!product.isJsonNull()) found.add(product);
            }
            return found;
        });
        operations.put("CollectionWidget", (field, args) -> lookup(args.get("id").getAsString()));
        operations.put("NearByStores", (field, args) -> nearbyStores(args.getAsJsonObject("filter")));
        operations.put("StoreById", (field, args) -> {
            countStock();
            return lookup(args.get("id").getAsString());
        });
        operations.put("ReelCollections", (field, args) -> array("reelCollections"));
        operations.put("storeFrontAds", (field, args) -> array("storeFrontAds"));
        operations.put("PageWidgets", (field, args) -> lookup(args.get("id").getAsString()));
        operations.put("ReelById", (field, args) -> lookup(args.get("id").getAsString()));
        fields.put("reelCollection", args -> {
            JsonElement id = args.get("id");
            return id == null || id.isJsonNull() ? array("reelCollections").get(0) : lookup(id.getAsString());
        });
    }

    /**
     * A title as the signed-in account sees it: its locker context and progress (and those of its
     * seasons and episodes), the titles like it and its reviews with their summary.
     */
    private JsonElement product(String id) {
        JsonElement found = lookup(id);
        if (found.isJsonNull()) return found;
        JsonObject product = Accounts.withContext(moreLikeThis(found).getAsJsonObject(), user, null, this);
        JsonArray reviews = product.has("reviews") ? product.getAsJsonArray("reviews") : new JsonArray();
        double sum = 0;
        for (JsonElement review : reviews) sum += review.getAsJsonObject().get("rating").getAsDouble();
        JsonObject summary = new JsonObject();
        summary.addProperty("averageRating", reviews.isEmpty() ? 0 : Math.round(sum / reviews.size() * 10) / 10.0);
        summary.addProperty("totalReviews", reviews.size());
        JsonObject userReviews = new JsonObject();
        userReviews.add("summary", summary);
        userReviews.add("reviewsV2", reviews);
        product.add("userReviews", userReviews);
        return product;
    }

    /**
     * Puts each live TV channel's programmes on the clock: its schedule repeats from midnight UTC,
     * so onNow is the programme running now, onNext the one after, and epg the programmes from now
     * until the request's $until (six hours when none is given). Channel ids are integers, as the app reads them.
     */
    private void scheduleLiveTv() {
        long now = System.currentTimeMillis();
        long until = now + 6 * 3600_000L;
        JsonElement given = variables.get("until");
        if (given != null && !given.isJsonNull()) until = java.time.Instant.parse(given.getAsString()).toEpochMilli();
        for (JsonElement element : array("liveTvChannels")) {
            JsonObject channel = element.getAsJsonObject();
            JsonArray schedule = channel.getAsJsonArray("schedule");
            long start = now - now % 86_400_000L;
            JsonArray epg = new JsonArray();
            for (int i = 0; start < until; i++) {
                JsonObject slot = schedule.get(i % schedule.size()).getAsJsonObject();
                long end = start + slot.get("minutes").getAsLong() * 60_000L;
                if (end > now) {
                    JsonObject programme = slot.deepCopy();
                    programme.addProperty("id", channel.get("id").getAsString() + "-" + start);
                    // The app's live TV queries read the times as epoch seconds (scalar Long).
                    programme.addProperty("startTime", start / 1000);
                    programme.addProperty("endTime", end / 1000);
                    programme.add("genres", channel.get("genres"));
                    programme.addProperty("language", "English");
                    epg.add(programme);
                }
                start = end;
            }
            channel.add("epg", epg);
            channel.add("onNow", epg.get(0));
            channel.add("onNext", epg.size() > 1 ? epg.get(1) : JsonNull.INSTANCE);
        }
    }

    /** The title with the other titles that share one of its genres, as moreLikeThis.productList. */
    private JsonElement moreLikeThis(JsonElement found) {
        if (found.isJsonNull()) return found;
        JsonObject product = found.getAsJsonObject().deepCopy();
        JsonArray alike = new JsonArray();
        for (JsonElement other : array("products")) {
            if (other.getAsJsonObject().get("productGroupId").equals(product.get("productGroupId"))) continue;
            if (anyOf(product.get("genres"), other.getAsJsonObject().get("genres"))) alike.add(other);
        }
        JsonObject moreLikeThis = new JsonObject();
        moreLikeThis.add("productList", alike);
        product.add("moreLikeThis", moreLikeThis);
        return product;
    }

    /** Stores within the radius, nearest first, with the title in stock when a product is named. */
    private JsonArray nearbyStores(JsonObject filter) {
        countStock();
        double latitude = filter.get("latitude").getAsDouble();
        double longitude = filter.get("longitude").getAsDouble();
        JsonElement productId = filter.get("productId");
        JsonElement product = productId == null || productId.isJsonNull() ? JsonNull.INSTANCE : lookup(productId.getAsString());
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : array("stores")) {
            JsonObject store = element.getAsJsonObject();
            JsonObject location = store.getAsJsonObject("profile").getAsJsonObject("location");
            double miles = miles(latitude, longitude, location.get("latitude").getAsDouble(), location.get("longitude").getAsDouble());
            if (miles > filter.get("radiusMiles").getAsDouble()) continue;
            if (!product.isJsonNull() && !inStock(store, product.getAsJsonObject())) continue;
            JsonObject proximity = new JsonObject();
            proximity.addProperty("distanceMiles", Math.round(miles * 10) / 10.0);
            proximity.addProperty("drivingInstructionsAvailable", true);
            JsonObject nearby = new JsonObject();
            nearby.add("proximity", proximity);
            nearby.add("store", store);
            found.add(nearby);
        }
        found.sort((a, b) -> Double.compare(a.getAsJsonObject("proximity").get("distanceMiles").getAsDouble(),
                b.getAsJsonObject("proximity").get("distanceMiles").getAsDouble()));
        JsonArray out = new JsonArray();
        found.forEach(out::add);
        return out;
    }

    /** Great-circle distance in miles. */
    static double miles(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Each inventory line is in stock while its count of discs is above zero. */
    private void countStock() {
        for (JsonElement store : array("stores")) {
            for (JsonElement line : store.getAsJsonObject().getAsJsonArray("inventory")) {
                line.getAsJsonObject().addProperty("inStock", line.getAsJsonObject().get("count").getAsInt() > 0);
            }
        }
    }

    private JsonArray search(JsonObject args) {
        JsonObject filter = args.getAsJsonObject("filter");
        String keyword = text(filter.get("keyword")).toLowerCase(Locale.ROOT).trim();
        String group = text(filter.get("mediumTypeGroup"));
        JsonArray found = new JsonArray();
        for (JsonElement element : array("products")) {
            JsonObject product = element.getAsJsonObject();
            if (!product.get("name").getAsString().toLowerCase(Locale.ROOT).contains(keyword)) continue;
            if (!group.isEmpty() && !group.equals(mediumTypeGroup(product))) continue;
            found.add(product);
        }
        return found;
    }

    private JsonArray browse(JsonObject args, boolean physical) {
        JsonObject filter = args.getAsJsonObject("filter");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : array("products")) {
            JsonObject product = element.getAsJsonObject();
            if (physical != mediumTypeGroup(product).equals("PHYSICAL")) continue;
            if (!anyOf(filter.get("genres"), product.get("genres"))) continue;
            if (!anyOf(filter.get("formats"), product.get("formats"))) continue;
            JsonElement rating = product.has("rating") ? product.getAsJsonObject("rating").get("name") : null;
            JsonArray ratings = new JsonArray();
            if (rating != null) ratings.add(rating);
            if (!anyOf(filter.get("ratings"), ratings)) continue;
            if (isTrue(filter.get("isRentable")) && !hasPurchaseType(product, "RENT")) continue;
            if (isTrue(filter.get("isSellable")) && !hasPurchaseType(product, "BUY")) continue;
            JsonElement kiosk = filter.get("kioskId");
            if (physical && kiosk != null && !kiosk.isJsonNull()) {
                JsonElement store = lookup(kiosk.getAsString());
                if (store.isJsonNull() || !inStock(store.getAsJsonObject(), product)) continue;
            }
            found.add(product);
        }
        String sortBy = text(filter.get("sortBy"));
        if (!sortBy.isEmpty()) {
            found.sort((a, b) -> text(a.get(sortBy)).compareTo(text(b.get(sortBy))));
        }
        JsonArray out = new JsonArray();
        found.forEach(out::add);
        return out;
    }

    /** The title's details (redboxTitleId, mediumType, ...): the first of its titleDetails. */
    static JsonObject details(JsonObject product) {
        return product.getAsJsonArray("titleDetails").get(0).getAsJsonObject();
    }

    private static String mediumTypeGroup(JsonObject product) {
        String medium = text(details(product).get("mediumType"));
        return medium.equalsIgnoreCase("digital") ? "DIGITAL" : "PHYSICAL";
    }

    private static boolean hasPurchaseType(JsonObject product, String purchaseType) {
        JsonElement plans = product.get("orderablePricingPlan");
        if (plans == null || !plans.isJsonArray()) return false;
        for (JsonElement plan : plans.getAsJsonArray()) {
            if (purchaseType.equals(text(plan.getAsJsonObject().get("purchaseType")))) return true;
        }
        return false;
    }

    private static boolean inStock(JsonObject store, JsonObject product) {
        String titleId = text(details(product).get("redboxTitleId"));
        for (JsonElement line : store.getAsJsonArray("inventory")) {
            JsonObject item = line.getAsJsonObject();
            if (text(item.get("physicalTitleId")).equals(titleId)) return item.get("count").getAsInt() > 0;
        }
        return false;
    }

    /** True when no filter values are given, or one of them is among the values. */
    private static boolean anyOf(JsonElement wanted, JsonElement values) {
        if (wanted == null || !wanted.isJsonArray() || wanted.getAsJsonArray().isEmpty()) return true;
        if (values == null || !values.isJsonArray()) return false;
        for (JsonElement value : wanted.getAsJsonArray()) {
            if (values.getAsJsonArray().contains(value)) return true;
        }
        return false;
    }

    static boolean isTrue(JsonElement value) {
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    static String text(JsonElement value) {
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private void graphQl(HttpExchange exchange) throws IOException {
        JsonObject request = JsonParser.parseString(body(exchange)).getAsJsonObject();
        String name = text(request.get("operationName"));
        JsonObject variables = request.has("variables") && request.get("variables").isJsonObject()
                ? request.getAsJsonObject("variables") : new JsonObject();
        JsonObject response = new JsonObject();
        BiFunction<GraphQlDocument.Selection, JsonObject, JsonElement> operation = operations.get(name);
        GraphQlDocument document = new GraphQlDocument(text(request.get("query")));
        JsonObject data = new JsonObject();
        synchronized (this) {
            user = account(signedIn(exchange));
            this.variables = variables;
            scheduleLiveTv();
            for (GraphQlDocument.Selection field : document.operation) {
                JsonObject args = GraphQlDocument.arguments(field, variables);
                JsonElement value;
                try {
                    value = operation != null ? operation.apply(field, args) : resolve(field.name, field, args);
                } catch (RuntimeException refused) {
                    response.add("errors", error(refused));
                    data.add(field.key(), JsonNull.INSTANCE);
                    continue;
                }
                JsonObject paging = args.has("paging") && args.get("paging").isJsonObject() ? args.getAsJsonObject("paging") : null;
                if (value.isJsonArray() && paging != null && !document.isPage(value.getAsJsonArray(), field.selections, this::lookup)) {
                    value = GraphQlDocument.slice(value.getAsJsonArray(), paging);
                }
                if (value.isJsonArray() && document.isPage(value.getAsJsonArray(), field.selections, this::lookup)) {
                    data.add(field.key(), document.page(value.getAsJsonArray(), paging, field, variables, this::lookup));
                } else {
                    data.add(field.key(), document.shape(value, field.selections, variables, paging, this::lookup));
                }
            }
        }
        response.add("data", data);
        send(exchange, 200, response);
    }

    /**
     * The value of a field: its resolver's, or, for a field that only groups others (me, checkout,
     * wishlist, …), an object of its selected fields resolved in turn. A refused request throws
     * IllegalArgumentException with the error's message, which the response's errors carry.
     */
    private JsonElement resolve(String path, GraphQlDocument.Selection field, JsonObject args) {
        Function<JsonObject, JsonElement> resolver = fields.get(path);
        if (resolver != null) return resolver.apply(args);
        if (fields.keySet().stream().noneMatch(key -> key.startsWith(path + "."))) {
            throw new IllegalArgumentException("Cannot query field " + path);
        }
        JsonObject object = new JsonObject();
        for (GraphQlDocument.Selection child : field.selections) {
            if (child.name == null || child.name.equals("__typename") || !GraphQlDocument.included(child, variables)) continue;
            object.add(child.name, resolve(path + "." + child.name, child, GraphQlDocument.arguments(child, variables)));
        }
        return object;
    }

    /** A refused request whose error carries a code that the app reads (extensions.code). */
    static final class Refusal extends IllegalArgumentException {
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static JsonArray error(RuntimeException refused) {
        String message = String.valueOf(refused.getMessage());
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        // The refusal's own code; with no session, or an expired one, the code on which the app refreshes its token.
        String code = refused instanceof Refusal ? ((Refusal) refused).code : message.equals(Accounts.NOT_SIGNED_IN) ? "AUTH_NOT_AUTHENTICATED" : null;
        if (code != null) {
            JsonObject extensions = new JsonObject();
            extensions.addProperty("code", code);
            error.add("extensions", extensions);
        }
        JsonArray errors = new JsonArray();
        errors.add(error);
        return errors;
    }

    // ---- accounts and tokens ----

    JsonObject account(String email) {
        if (email == null) return null;
        for (JsonElement element : array("accounts")) {
            if (text(element.getAsJsonObject().get("email")).equalsIgnoreCase(email)) return element.getAsJsonObject();
        }
        return null;
    }

    JsonObject issueTokens(String email) {
        // The access token is a JWT, as the app decodes it for the customer profile number (cpn)
        // that the loyalty API takes; its last part is a random id, not a signature.
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", email);
        claims.addProperty("cpn", "cp-" + text(account(email).get("id")));
        claims.addProperty("exp", (System.currentTimeMillis() + TOKEN_LIFETIME_MILLIS) / 1000);
        java.util.Base64.Encoder base64 = java.util.Base64.getUrlEncoder().withoutPadding();
        String access = base64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + "." + UUID.randomUUID();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, new Object[] {email, System.currentTimeMillis() + TOKEN_LIFETIME_MILLIS});
        refreshTokens.put(refresh, email);
        JsonObject token = new JsonObject();
        token.addProperty("Token", access);
        token.addProperty("RefreshToken", refresh);
        token.addProperty("MustChangePassword", false);
        return token;
    }

    /**
     * The email signed in with the request's bearer token (or the session cookie that the account
     * API's login sets), null when none or expired.
     */
    synchronized String signedIn(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (header == null && cookie != null && cookie.matches(".*\\bsession=[^;]+.*")) header = cookie.replaceFirst(".*\\bsession=([^;]+).*", "$1");
        if (header == null) return null;
        Object[] session = accessTokens.get(header.replaceFirst("(?i)^Bearer ", ""));
        return session == null || (long) session[1] < System.currentTimeMillis() ? null : (String) session[0];
    }

    static void refuse(HttpExchange exchange, int status, int code, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("AdditionalInformation", message);
        error.addProperty("Code", code);
        send(exchange, status, error);
    }

    // ---- HTTP ----

    static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : new GsonBuilder().serializeNulls().create().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
