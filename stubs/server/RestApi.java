// Part of the stand-in for the app's own backend servers (see BackendServer.java): the REST
// endpoints that the app's Retrofit clients call. Under redbox_api_url ("/api/"): sign-in (login
// with a password or a social token, refresh, QR-code remote login, check-email, register, reset
// and change password) and the account, cart and device APIs of client/Clients.kt, whose answers
// are wrapped as {"d": {success, data, errorCode, msg}}. Beside them: Google Play purchase
// notices (google_billing_api_url), terms (terms_api_url), FAQ lists (web_base_url), the loyalty
// APIs (.../loyalty/offers and perksinfo) and analytics events. All computed from the server's
// in-memory state.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.YearMonth;
import java.util.Iterator;
import java.util.Locale;

import static server.BackendServer.refuse;
import static server.BackendServer.send;
import static server.BackendServer.text;

/**
 * Serves each request under the server object's lock: the body is parsed as a JSON object (an
 * empty one when blank), the session's account is looked up once, and the path picks the handler,
 * with "/api/api/" tested before "/api/" so the legacy paths don't fall into sign-in. Every
 * handler reads and changes the server's shared in-memory JSON state and token maps directly, so
 * changes show in later requests. Past the legacy sign-in, register and reset paths, a legacy call
 * with no session account gets 401 with errorCode "401". Cart actions first change the stored
 * cart, then cartView prices it again from the kiosk's inventory, and checkout works from that
 * fresh view.
 */
final class RestApi {

    private final BackendServer server;

    RestApi(BackendServer server) {
        this.server = server;
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = BackendServer.body(exchange);
        JsonObject request = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        synchronized (server) {
            JsonObject user = server.account(server.signedIn(exchange));
            if (path.startsWith("/api/api/")) {
                legacy(exchange, path.substring("/api/api/".length()), request, user);
            } else if (path.startsWith("/api/")) {
                signIn(exchange, path.substring("/api/".length()), request, user);
            } else if (path.endsWith("/googlepayhttpcallbackondemand/device/submittransaction")) {
                // A purchase token is good only once Google Play confirms it, and no Play billing
                // service answers here: every purchase stays unpaid.
                refuse(exchange, 402, 402, "The purchase could not be verified.");
            } else if (path.startsWith("/terms/serenity/") && server.state.getAsJsonObject("terms").has(path.substring(16))) {
                send(exchange, 200, server.state.getAsJsonObject("terms").get(path.substring(16)));
            } else if (path.startsWith("/web/") && server.state.getAsJsonObject("faqs").has(path.substring(5))) {
                send(exchange, 200, server.state.getAsJsonObject("faqs").get(path.substring(5)));
            } else if (path.startsWith("/analytics") && "POST".equals(exchange.getRequestMethod())) {
                if (!server.state.has("analyticsEvents")) server.state.add("analyticsEvents", new JsonArray());
                server.state.getAsJsonArray("analyticsEvents").add(request);
                progress(request, user);
                send(exchange, 200, new JsonPrimitive("ok"));
            } else if (path.endsWith("/loyalty/offers") || path.endsWith("/loyalty/perksinfo")) {
                loyalty(exchange, path, request, user);
            } else {
                refuse(exchange, 404, 404, "No such endpoint: " + path);
            }
        }
    }

    /**
     * A content-progress event's position becomes the account's progress in the title that it
     * names, when the account holds that title itself.
     */
    private void progress(JsonObject event, JsonObject user) {
        JsonObject data = event.has("topicData") ? event.getAsJsonObject("topicData") : new JsonObject();
        JsonElement product = server.lookup(text(data.get("redboxTitleId")));
        JsonObject entry = "ContentProgress".equals(text(event.get("topic"))) ? Accounts.entitlement(server, user, product) : null;
        if (entry == null || !entry.get("productGroupId").equals(product.getAsJsonObject().get("productGroupId"))) return;
        int seconds = JsonParser.parseString(text(data.get("json_blob"))).getAsJsonObject().get("progressSeconds").getAsInt();
        entry.addProperty("progressSeconds", seconds);
        if (!text(product.getAsJsonObject().get("duration")).isEmpty()) {
            entry.addProperty("progressPercentage", Math.min(100, seconds * 100 / MediaFiles.seconds(product.getAsJsonObject())));
        }
    }

    /** A new account with nothing in it yet. */
    private JsonObject newAccount(String email, String password) {
        JsonObject account = new JsonObject();
        account.addProperty("id", 5000 + server.array("accounts").size() + 1);
        account.addProperty("email", email);
        account.addProperty("password", password);
        for (String list : new String[] {"cards", "giftCards", "wishlist", "locker", "favoriteStores", "orders",
                "physicalTransactions", "subscriptions", "devices", "perksHistory", "activeOffers", "social"}) {
            account.add(list, new JsonArray());
        }
        JsonObject perks = new JsonObject();
        perks.addProperty("pointBalance", 0);
        perks.addProperty("currentTier", "MEMBER");
        perks.addProperty("currentTierCounter", 0);
        perks.addProperty("pointsExpiring", 0);
        perks.addProperty("loyaltyOffline", false);
        account.add("perks", perks);
        server.state.getAsJsonArray("accounts").add(account);
        return account;
    }

    // ---- sign-in (sdk/api/RedboxApi) ----

    private void signIn(HttpExchange exchange, String path, JsonObject request, JsonObject user) throws IOException {
        switch (path) {
            case "login": {
                JsonObject account = request.has("token") ? social(request) : server.account(text(request.get("username")));
                if (account == null || (!request.has("token") && !text(account.get("password")).equals(text(request.get("password"))))) {
                    refuse(exchange, 400, 1, request.has("token") ? "No account is linked to this sign-in." : "The email or password is incorrect.");
                } else {
                    send(exchange, 200, server.issueTokens(text(account.get("email"))));
                }
                return;
            }
            case "refresh-login": {
                String email = server.refreshTokens.remove(text(request.get("RefreshToken")));
                if (email == null) {
                    refuse(exchange, 401, 2, "The session has ended; sign in again.");
                } else {
                    send(exchange, 200, server.issueTokens(email));
                }
                return;
            }
            case "remote-login": {
                JsonObject activation = server.accounts.activations.get(text(request.get("activationCode")));
                if (activation == null || !activation.has("email")) {
                    refuse(exchange, 401, 5, "The code has not been authorized.");
                } else {
                    server.accounts.activations.remove(text(request.get("activationCode")));
                    send(exchange, 200, server.issueTokens(text(activation.get("email"))));
                }
                return;
            }
            case "check-email": {
                String query = exchange.getRequestURI().getRawQuery();
                String email = query == null ? "" : URLDecoder.decode(query.replaceFirst("^email=", ""), StandardCharsets.UTF_8);
                if (server.account(email) == null) {
                    refuse(exchange, 404, 6, "No account uses this email.");
                } else {
                    send(exchange, 200, null);
                }
                return;
            }
            case "register": {
                String email = text(request.get("email"));
                if (email.isEmpty() || server.account(email) != null) {
                    refuse(exchange, 400, 3, "An account with this email already exists.");
                } else if (!text(request.get("password")).equals(text(request.get("repeatpassword")))) {
                    refuse(exchange, 400, 4, "The passwords do not match.");
                } else {
                    newAccount(email, text(request.get("password")));
                    send(exchange, 200, null);
                }
                return;
            }
            case "reset-password":
                if (server.account(text(request.get("email"))) == null) {
                    refuse(exchange, 404, 6, "No account uses this email.");
                } else {
                    server.account(text(request.get("email"))).addProperty("resetRequested", true);
                    send(exchange, 200, null);
                }
                return;
            case "change-password":
                if (user == null) {
                    refuse(exchange, 401, 2, "Sign in first.");
                } else if (!text(user.get("password")).equals(text(request.get("oldPassword")))) {
                    refuse(exchange, 400, 7, "The current password is incorrect.");
                } else if (text(request.get("newPassword")).isEmpty() || !text(request.get("newPassword")).equals(text(request.get("confirmNewPassword")))) {
                    refuse(exchange, 400, 4, "The passwords do not match.");
                } else {
                    user.add("password", request.get("newPassword"));
                    send(exchange, 200, null);
                }
                return;
            default:
                refuse(exchange, 404, 404, "No such endpoint: " + path);
        }
    }

    /** The account linked to the social network's token, null when none. */
    private JsonObject social(JsonObject request) {
        for (JsonElement account : server.array("accounts")) {
            for (JsonElement link : account.getAsJsonObject().getAsJsonArray("social")) {
                if (link.getAsJsonObject().get("type").equals(request.get("type"))
                        && link.getAsJsonObject().get("token").equals(request.get("token"))) return account.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- account, cart and device APIs (client/Clients.kt) ----

    private static JsonObject outer(boolean success, JsonElement data, String message) {
        JsonObject response = new JsonObject();
        response.addProperty("success", success);
        response.add("data", data);
        response.add("errorCode", success ? JsonNull.INSTANCE : new JsonPrimitive("1"));
        response.add("msg", message == null ? JsonNull.INSTANCE : new JsonPrimitive(message));
        JsonObject out = new JsonObject();
        out.add("d", response);
        return out;
    }

    private void legacy(HttpExchange exchange, String path, JsonObject request, JsonObject user) throws IOException {
        if (path.equals("v2/account/loginformobile") || path.equals("account/loginformobile")) {
            boolean byToken = !text(request.get("token")).isEmpty();
            JsonObject linked = byToken ? social(request) : null;
            if (byToken && linked == null && text(request.get("password")).isEmpty()) {
                // A social token linked to no account: the account of its email (as the social
                // network gives it, or as the sign-up form sends it) is linked by its password
                // (8 Facebook, 9 Google); with no such account, the user chooses a path (14, 15).
                String email = text(request.get("userName"));
                for (JsonElement identity : server.array("socialIdentities")) {
                    if (email.isEmpty() && identity.getAsJsonObject().get("token").equals(request.get("token"))) email = text(identity.getAsJsonObject().get("email"));
                }
                boolean facebook = text(request.get("type")).equalsIgnoreCase("FACEBOOK");
                JsonObject data = new JsonObject();
                data.addProperty("loginResultCode", server.account(email) != null ? (facebook ? 8 : 9) : (facebook ? 14 : 15));
                send(exchange, 200, outer(false, data, "No account is linked to this sign-in."));
                return;
            }
            JsonObject account = linked != null ? linked : server.account(text(request.get("userName")));
            if (account == null || (linked == null && !text(account.get("password")).equals(text(request.get("password"))))) {
                send(exchange, 200, outer(false, null, "The email or password is incorrect."));
                return;
            }
            if (byToken && linked == null) {
                // Signed in by password with a social token: the token is linked to the account.
                JsonObject link = new JsonObject();
                link.add("type", request.get("type"));
                link.add("token", request.get("token"));
                account.getAsJsonArray("social").add(link);
            }
            // A sign-in that asks to enrol in loyalty (Perks sign-up) makes a member of an account not in it yet.
            JsonObject perks = account.getAsJsonObject("perks");
            if (BackendServer.isTrue(request.get("enrollLoyalty")) && text(perks.get("currentTier")).isEmpty()) perks.addProperty("currentTier", "MEMBER");
            String token = server.issueTokens(text(account.get("email"))).get("Token").getAsString();
            exchange.getResponseHeaders().add("Set-Cookie", "session=" + token + "; Path=/");
            JsonObject data = legacyAccount(account);
            data.addProperty("token", token);
            send(exchange, 200, outer(true, data, null));
            return;
        }
        if (path.equals("v2/account/register")) {
            String email = text(request.get("userName"));
            boolean byToken = !text(request.get("token")).isEmpty() && !text(request.get("type")).isEmpty();
            if (email.isEmpty() || text(request.get("password")).isEmpty() && !byToken) {
                send(exchange, 200, outer(false, null, "Enter an email and a password."));
            } else if (server.account(email) != null) {
                send(exchange, 200, outer(false, null, "An account with this email already exists."));
            } else {
                JsonObject account = newAccount(email, text(request.get("password")));
                account.add("firstName", request.get("firstName"));
                account.add("lastName", request.get("lastName"));
                account.add("zip", request.get("zipcode"));
                account.add("birthday", request.get("birthday"));
                if (byToken) {
                    // A sign-up that a social network's sign-in began: its token is linked, so that signing in with it opens a session.
                    JsonObject link = new JsonObject();
                    link.add("type", request.get("type"));
                    link.add("token", request.get("token"));
                    account.getAsJsonArray("social").add(link);
                }
                JsonObject data = new JsonObject();
                data.addProperty("id", account.get("id").getAsString());
                data.addProperty("loginEmail", email);
                data.addProperty("success", true);
                send(exchange, 200, outer(true, data, null));
            }
            return;
        }
        if (path.equals("account/resetpassword")) {
            JsonObject account = server.account(text(request.get("userName")));
            if (account != null) account.addProperty("resetRequested", true);
            send(exchange, 200, outer(account != null, new JsonObject(), account == null ? "No account uses this email." : null));
            return;
        }
        if (user == null) {
            // No session, or an expired one: errorCode "401", on which the app signs in again and resends.
            JsonObject refused = outer(false, null, "Sign in first.");
            refused.getAsJsonObject("d").addProperty("errorCode", "401");
            send(exchange, 401, refused);
            return;
        }
        String failure = null;
        JsonElement data = new JsonObject();
        switch (path) {
            case "account/savecard":
            case "account/addcard":
                failure = saveCard(user, request);
                if (failure == null) {
                    JsonObject card = new JsonObject();
                    card.add("card", legacyCard(last(user.getAsJsonArray("cards"), request)));
                    data = card;
                }
                break;
            case "account/removecard": {
                JsonElement id = request.get("id");
                failure = "No such card.";
                for (Iterator<JsonElement> cards = user.getAsJsonArray("cards").iterator(); cards.hasNext(); ) {
                    if (cards.next().getAsJsonObject().get("id").getAsInt() == id.getAsInt()) {
                        cards.remove();
                        failure = null;
                        data = new JsonPrimitive(id.getAsInt());
                    }
                }
                break;
            }
            case "account/changepassword":
                if (!text(user.get("password")).equals(text(request.get("currentPassword")))) {
                    failure = "The current password is incorrect.";
                } else if (text(request.get("password1")).isEmpty() || !text(request.get("password1")).equals(text(request.get("password2")))) {
                    failure = "The passwords do not match.";
                } else {
                    user.add("password", request.get("password1"));
                }
                break;
            case "account/updateusername": {
                String email = text(request.get("username"));
                if (!text(user.get("password")).equals(text(request.get("password")))) {
                    failure = "The password is incorrect.";
                } else if (email.isEmpty() || !email.equals(text(request.get("validate")))) {
                    failure = "The emails do not match.";
                } else if (server.account(email) != null) {
                    failure = "An account with this email already exists.";
                } else {
                    String before = text(user.get("email"));
                    user.addProperty("email", email);
                    for (Object[] session : server.accessTokens.values()) {
                        if (before.equals(session[0])) session[0] = email;
                    }
                    JsonObject changed = new JsonObject();
                    changed.addProperty("username", email);
                    data = changed;
                }
                break;
            }
            case "account/logout":
                server.accessTokens.values().removeIf(session -> user.get("email").getAsString().equals(session[0]));
                break;
            case "account/save":
                data = saveProfile(user, request);
                break;
            case "account/resendtext":
                data = new JsonPrimitive(user.has("phone") && !user.get("phone").isJsonNull());
                break;
            case "account/getgiftcardbalance": {
                JsonObject balance = new JsonObject();
                balance.addProperty("amount", giftCardBalance(user));
                data = balance;
                break;
            }
            case "v2/account/addgiftcard":
                failure = "The gift card number or PIN is incorrect.";
                for (JsonElement card : server.array("giftCards")) {
                    JsonObject item = card.getAsJsonObject();
                    if (!text(item.get("num")).equals(text(request.get("cardNumber"))) || !text(item.get("pin")).equals(text(request.get("pinNumber")))) continue;
                    failure = null;
                    if (!user.getAsJsonArray("giftCards").contains(item)) user.getAsJsonArray("giftCards").add(item);
                    JsonObject added = new JsonObject();
                    added.addProperty("newbalance", giftCardBalance(user));
                    added.addProperty("cardnumber", text(item.get("num")).substring(text(item.get("num")).length() - 4));
                    added.addProperty("isVirtual", false);
                    data = added;
                }
                break;
            case "mobile/insertRegisteredDevice":
                if (!user.has("registeredDevices")) user.add("registeredDevices", new JsonArray());
                user.getAsJsonArray("registeredDevices").add(request);
                data = request.get("deviceToken");
                break;
            default:
                if (path.startsWith("cart/")) {
                    failure = cart(user, path.substring("cart/".length()), request);
                    data = new JsonObject();
                    data.getAsJsonObject().add("cart", cartView(user));
                    if (failure == null && path.equals("cart/checkout")) failure = checkout(user, data.getAsJsonObject().getAsJsonObject("cart"));
                } else {
                    refuse(exchange, 404, 404, "No such endpoint: " + path);
                    return;
                }
        }
        send(exchange, 200, outer(failure == null, failure == null ? data : null, failure));
    }

    private static JsonObject last(JsonArray cards, JsonObject request) {
        for (JsonElement card : cards) {
            if (card.getAsJsonObject().get("id").getAsInt() == request.get("id").getAsInt()) return card.getAsJsonObject();
        }
        return cards.get(cards.size() - 1).getAsJsonObject();
    }

    private static double giftCardBalance(JsonObject account) {
        double sum = 0;
        for (JsonElement card : account.getAsJsonArray("giftCards")) sum += card.getAsJsonObject().get("balance").getAsDouble();
        return sum;
    }

    /**
     * Adds a card (id 0 or below: the card form sends -1) or edits one: the number must pass the Luhn check, the expiry month must
     * not have passed, and name and ZIP code are required. A preferred card makes the others not.
     */
    private static String saveCard(JsonObject account, JsonObject request) {
        int id = request.has("id") ? request.get("id").getAsInt() : 0;
        JsonObject card = null;
        int next = 700;
        for (JsonElement item : account.getAsJsonArray("cards")) {
            next = Math.max(next, item.getAsJsonObject().get("id").getAsInt());
            if (item.getAsJsonObject().get("id").getAsInt() == id) card = item.getAsJsonObject();
        }
        if (id > 0 && card == null) return "No such card.";
        String number = text(request.get("num")).replaceAll("[ -]", "");
        if (card != null && number.equals(masked(card))) number = "";
        if (card == null || !number.isEmpty()) {
            if (!number.matches("\\d{13,19}") || !luhn(number)) return "The card number is not valid.";
        }
        String month = text(request.get("month"));
        String year = text(request.get("year"));
        if (!month.matches("\\d{1,2}") || !year.matches("\\d{2}|\\d{4}") || Integer.parseInt(month) < 1 || Integer.parseInt(month) > 12) {
            return "The expiration date is not valid.";
        }
        YearMonth expiry = YearMonth.of(Integer.parseInt(year.length() == 2 ? "20" + year : year), Integer.parseInt(month));
        if (expiry.isBefore(YearMonth.now())) return "The card has expired.";
        if (text(request.get("name")).isBlank()) return "Enter the name on the card.";
        if (!text(request.get("zip")).matches("\\d{5}")) return "Enter the card's ZIP code.";
        if (card == null) {
            card = new JsonObject();
            card.addProperty("id", next + 1);
            account.getAsJsonArray("cards").add(card);
        }
        if (!number.isEmpty()) {
            card.addProperty("cardNo4", number.substring(number.length() - 4));
            card.addProperty("type", number.startsWith("4") ? "VISA" : number.startsWith("5") ? "MASTERCARD" : number.startsWith("3") ? "AMEX" : "DISCOVER");
        }
        card.addProperty("month", String.format(Locale.US, "%02d", Integer.parseInt(month)));
        card.addProperty("year", String.valueOf(expiry.getYear()));
        card.add("name", request.get("name"));
        card.add("zip", request.get("zip"));
        card.add("alias", request.has("alias") && !request.get("alias").isJsonNull() ? request.get("alias") : card.get("type"));
        boolean preferred = request.has("pref") && request.get("pref").getAsBoolean();
        if (preferred) {
            for (JsonElement other : account.getAsJsonArray("cards")) other.getAsJsonObject().addProperty("pref", false);
        }
        card.addProperty("pref", preferred || account.getAsJsonArray("cards").size() == 1);
        return null;
    }

    private static String masked(JsonObject card) {
        return "************" + text(card.get("cardNo4"));
    }

    /** A stored card whose expiry month has passed. */
    private static boolean expired(JsonObject card) {
        return YearMonth.of(Integer.parseInt(text(card.get("year"))), Integer.parseInt(text(card.get("month")))).isBefore(YearMonth.now());
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            sum += digit;
        }
        return sum % 10 == 0;
    }

    static JsonObject legacyCard(JsonObject card) {
        JsonObject out = card.deepCopy();
        out.add("paymentInstrumentId", card.get("id"));
        out.add("postalzip", card.get("zip"));
        out.addProperty("display", text(card.get("type")) + " ending in " + text(card.get("cardNo4")));
        // The masked number, which the edit form shows and sends back unchanged.
        out.addProperty("num", masked(card));
        // The app reads it as a flag that is always sent: a stored card's code is asked at checkout.
        if (!out.has("cvvVerified")) out.addProperty("cvvVerified", false);
        return out;
    }

    private static JsonObject legacyAccount(JsonObject account) {
        JsonObject out = new JsonObject();
        for (String name : new String[] {"id", "firstName", "lastName", "displayName", "phone", "city", "state", "address1", "address2", "birthday",
                "kioskLogInOptIn", "textClubOptIn"}) {
            out.add(name, account.has(name) ? account.get(name) : JsonNull.INSTANCE);
        }
        out.add("loginEmail", account.get("email"));
        out.add("zip", account.has("zip") ? account.get("zip") : JsonNull.INSTANCE);
        out.addProperty("cpId", "cp-" + account.get("id").getAsString());
        out.addProperty("loginResultCode", 0);
        out.addProperty("mustChange", false);
        JsonArray cards = new JsonArray();
        for (JsonElement card : account.getAsJsonArray("cards")) cards.add(legacyCard(card.getAsJsonObject()));
        out.add("cards", cards);
        JsonArray giftCards = new JsonArray();
        for (JsonElement card : account.getAsJsonArray("giftCards")) giftCards.add(legacyGiftCard(card.getAsJsonObject(), giftCards.isEmpty()));
        out.add("giftCards", giftCards);
        return out;
    }

    private static JsonObject legacyGiftCard(JsonObject card, boolean preferred) {
        JsonObject item = new JsonObject();
        String number = text(card.get("num"));
        item.addProperty("cardNo4", number.substring(number.length() - 4));
        item.add("balance", card.get("balance"));
        item.addProperty("pref", preferred);
        item.addProperty("vir", false);
        return item;
    }

    /**
     * Saves the profile fields the payload gives (SaveProfilePayload's names) and answers them
     * back. The kiosk log-in and text club opt-ins are kept and answered as enrolment statuses
     * (NotEnrolled, Pending, Enrolled): kiosk log-in is enrolled once it has a PIN, and a payload
     * that keeps the opt-in with the placeholder PIN keeps the status it had.
     */
    private static JsonObject saveProfile(JsonObject account, JsonObject request) {
        String[][] names = {{"FirstName", "firstName"}, {"LastName", "lastName"}, {"Address1", "address1"}, {"Address2", "address2"},
                {"City", "city"}, {"State", "state"}, {"Zip", "zip"}, {"DisplayName", "displayName"}, {"Birthday", "birthday"},
                {"MobilePhoneNumber", "phone"}, {"KioskLogInOptIn", "kioskLogInOptIn"}, {"TextClubOptIn", "textClubOptIn"}};
        JsonObject saved = new JsonObject();
        if (text(request.get("Pin")).matches("\\d{4}")) account.add("pin", request.get("Pin"));
        for (String[] name : names) {
            if (name[0].endsWith("OptIn") && request.has(name[0]) && !request.get(name[0]).isJsonNull()) {
                boolean optIn = request.get(name[0]).getAsBoolean();
                if (!optIn && name[0].startsWith("Kiosk")) account.remove("pin");
                request.addProperty(name[0], !optIn ? "NotEnrolled" : name[0].startsWith("Text") || account.has("pin") ? "Enrolled" : "Pending");
            }
            if (request.has(name[0]) && !request.get(name[0]).isJsonNull()) account.add(name[1], request.get(name[0]));
            JsonElement value = account.has(name[1]) ? account.get(name[1]) : JsonNull.INSTANCE;
            saved.add(name[1].equals("phone") ? "mobilePhoneNumber" : name[1].equals("birthday") ? "birthDay" : name[1], value);
        }
        return saved;
    }

    // ---- kiosk cart ----

    private JsonObject cart(JsonObject account) {
        if (!account.has("cart")) {
            JsonObject cart = new JsonObject();
            cart.add("items", new JsonArray());
            account.add("cart", cart);
        }
        return account.getAsJsonObject("cart");
    }

    /** The store's inventory line for the title, null when the kiosk doesn't carry it. */
    private JsonObject line(JsonElement storeId, String titleId) {
        JsonElement store = storeId == null ? JsonNull.INSTANCE : server.lookup(text(storeId));
        if (!store.isJsonObject()) return null;
        for (JsonElement line : store.getAsJsonObject().getAsJsonArray("inventory")) {
            if (text(line.getAsJsonObject().get("physicalTitleId")).equals(titleId)) return line.getAsJsonObject();
        }
        return null;
    }

    /** Changes the cart as the endpoint says; answers the failure's message, or null. */
    private String cart(JsonObject account, String action, JsonObject request) {
        JsonObject cart = cart(account);
        switch (action) {
            case "getview":
                return null;
            case "checkout":
                // A cart with no card is checked out with the card the app sets on it (its preferred one).
                if (!cart.has("cardId") && request.has("card") && request.get("card").isJsonObject()) cart.add("cardId", request.getAsJsonObject("card").get("id"));
                return null;
            case "additems": {
                JsonElement store = request.get("storeRef");
                if (!store.equals(cart.get("storeRef")) || (request.has("replaceAllItems") && request.get("replaceAllItems").getAsBoolean())) {
                    cart.add("items", new JsonArray());
                }
                for (JsonElement product : request.getAsJsonArray("products")) {
                    JsonObject item = product.getAsJsonObject();
                    JsonObject line = line(store, text(item.get("productRef")).replaceFirst("\\.0$", ""));
                    if (line == null || (item.get("buy").getAsBoolean() && line.get("purchase").isJsonNull())) {
                        return "This title is not offered at this kiosk.";
                    }
                    // One line a title, as the app removes lines by title: a rental and a purchase of it replace each other.
                    cart.getAsJsonArray("items").asList().removeIf(other -> other.getAsJsonObject().get("productRef").getAsInt() == item.get("productRef").getAsInt());
                    cart.getAsJsonArray("items").add(item);
                }
                cart.add("storeRef", store);
                return null;
            }
            case "removeitems":
                for (JsonElement ref : request.getAsJsonArray("productRefs")) {
                    cart.getAsJsonArray("items").asList().removeIf(item -> item.getAsJsonObject().get("productRef").getAsInt() == ref.getAsInt());
                }
                return null;
            case "usecard":
                for (JsonElement card : account.getAsJsonArray("cards")) {
                    if (card.getAsJsonObject().get("id").getAsInt() == request.get("id").getAsInt()) {
                        if (expired(card.getAsJsonObject())) return "The card has expired.";
                        cart.add("cardId", card.getAsJsonObject().get("id"));
                        cart.remove("useGiftCard");
                        return null;
                    }
                }
                return "No such card.";
            case "usegiftcard":
                // The account's gift cards pay the order in place of its card.
                if (!BackendServer.isTrue(request.get("useGiftCard"))) {
                    cart.remove("useGiftCard");
                    return null;
                }
                if (account.getAsJsonArray("giftCards").isEmpty()) return "Add a gift card first.";
                cart.addProperty("useGiftCard", true);
                cart.remove("cardId");
                return null;
            case "updateloyaltyredemptions": {
                // The rentals to pay with points (all of them at once; none removes them): each
                // costs its format's points, together no more than the balance.
                JsonArray refs = request.has("loyaltyRedemptionProductRefs") ? request.getAsJsonArray("loyaltyRedemptionProductRefs") : new JsonArray();
                int needed = 0;
                for (JsonElement ref : refs) {
                    int points = 0;
                    for (JsonElement item : cart.getAsJsonArray("items")) {
                        if (item.getAsJsonObject().get("productRef").getAsInt() == ref.getAsInt()) points = redemptionPoints(item.getAsJsonObject());
                    }
                    if (points == 0) return "This title can't be paid with points.";
                    needed += points;
                }
                if (needed > account.getAsJsonObject("perks").get("pointBalance").getAsInt()) return "Not enough points.";
                cart.add("redeemed", refs);
                return null;
            }
            case "applyonlinepromocode":
                if (!request.has("applyOnlinePromotion") || !request.get("applyOnlinePromotion").getAsBoolean()) {
                    cart.remove("promoCode");
                    return null;
                }
                for (JsonElement code : server.array("promoCodes")) {
                    if (text(code.getAsJsonObject().get("code")).equalsIgnoreCase(text(request.get("promotionCode")))) {
                        cart.add("promoCode", code.getAsJsonObject().get("code"));
                        return null;
                    }
                }
                return "The promo code is not valid.";
            default:
                return "Not supported: " + action;
        }
    }

    /** The points that pay for a cart line: a rental, at its format's price in points; nothing else is paid so. */
    private int redemptionPoints(JsonObject item) {
        if (item.get("buy").getAsBoolean()) return 0;
        JsonElement points = server.state.getAsJsonObject("perksRedemption").get(text(BackendServer.details(server.lookup(text(item.get("productRef")).replaceFirst("\\.0$", "")).getAsJsonObject()).get("mediumType")).toUpperCase(Locale.ROOT));
        return points == null ? 0 : points.getAsInt();
    }

    private static String amount(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /** The cart with each line's title and price at its kiosk, the promo discount, tax and total. */
    private JsonObject cartView(JsonObject account) {
        JsonObject cart = cart(account);
        JsonArray items = new JsonArray();
        double subTotal = 0;
        double pointsDiscount = 0;
        boolean inStock = true;
        for (JsonElement element : cart.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            String titleId = text(item.get("productRef")).replaceFirst("\\.0$", "");
            JsonObject line = line(cart.get("storeRef"), titleId);
            JsonObject product = server.lookup(titleId).getAsJsonObject();
            boolean buy = item.get("buy").getAsBoolean();
            double price = buy ? line.get("purchase").getAsDouble() : line.getAsJsonObject("rentalPricing").get("price").getAsDouble();
            JsonObject out = new JsonObject();
            out.addProperty("productRef", titleId);
            out.add("name", product.get("name"));
            out.add("img", product.getAsJsonObject("images").get("boxArtSmall"));
            out.add("rating", product.getAsJsonObject("rating").get("name"));
            String format = text(BackendServer.details(product).get("mediumType")).toUpperCase(Locale.ROOT);
            out.addProperty("formatName", format);
            out.addProperty("formatDisplayName", format);
            out.addProperty("isBuy", buy);
            out.addProperty("canCheckout", line.get("count").getAsInt() > 0);
            out.addProperty("price", amount(price));
            boolean redeemed = cart.has("redeemed") && cart.getAsJsonArray("redeemed").contains(new JsonPrimitive(Integer.parseInt(titleId)));
            out.addProperty("discountedPrice", amount(redeemed ? 0 : price));
            out.addProperty("loyRedemptionPts", redemptionPoints(item));
            out.addProperty("loyRedemptApplied", redeemed);
            pointsDiscount += redeemed ? price : 0;
            items.add(out);
            subTotal += price;
            inStock &= line.get("count").getAsInt() > 0;
        }
        double discount = 0;
        if (cart.has("promoCode")) {
            for (JsonElement code : server.array("promoCodes")) {
                JsonObject item = code.getAsJsonObject();
                if (!item.get("code").equals(cart.get("promoCode"))) continue;
                discount = item.has("amount") ? Math.min(subTotal, item.get("amount").getAsDouble()) : subTotal * item.get("percent").getAsDouble() / 100;
            }
        }
        discount = Math.min(discount, subTotal - pointsDiscount);
        double tax = Math.round((subTotal - discount - pointsDiscount) * server.state.get("taxRate").getAsDouble() * 100) / 100.0;
        JsonObject view = new JsonObject();
        view.addProperty("cartId", "cart-" + account.get("id").getAsString());
        view.add("items", items);
        view.addProperty("subTotal", amount(subTotal));
        view.addProperty("discount", amount(discount));
        view.addProperty("discountedSubTotal", amount(subTotal - discount));
        view.addProperty("tax", amount(tax));
        view.addProperty("grandTotal", amount(subTotal - discount - pointsDiscount + tax));
        view.add("loyPtsBalance", account.getAsJsonObject("perks").get("pointBalance"));
        view.add("loyHasError", account.getAsJsonObject("perks").get("loyaltyOffline"));
        view.addProperty("loyAnyDiscountApplied", pointsDiscount > 0);
        view.addProperty("loyDiscountedAmount", amount(pointsDiscount));
        view.add("promoCode", cart.has("promoCode") ? cart.get("promoCode") : JsonNull.INSTANCE);
        view.addProperty("validPromoCode", cart.has("promoCode"));
        view.addProperty("applyOnlinePromoCode", cart.has("promoCode"));
        if (cart.has("promoCode")) view.addProperty("onlinePromotionDiscount", amount(discount));
        JsonObject card = null;
        for (JsonElement item : account.getAsJsonArray("cards")) {
            if (item.getAsJsonObject().get("id").equals(cart.get("cardId"))) card = legacyCard(item.getAsJsonObject());
        }
        view.add("card", card);
        boolean giftCard = cart.has("useGiftCard");
        view.addProperty("useGiftCard", giftCard);
        view.add("gc", giftCard ? legacyGiftCard(account.getAsJsonArray("giftCards").get(0).getAsJsonObject(), true) : null);
        double giftCardBalance = giftCardBalance(account);
        view.addProperty("gcBalance", amount(giftCardBalance));
        view.addProperty("gcCanCover", giftCardBalance >= subTotal - discount - pointsDiscount + tax);
        view.addProperty("canCheckout", !items.isEmpty() && inStock);
        view.addProperty("pickupBy", Accounts.date(System.currentTimeMillis() + 86_400_000L));
        return view;
    }

    /** Reserves the cart's discs at the kiosk: stock goes down, each line becomes a transaction. */
    private String checkout(JsonObject account, JsonObject view) {
        boolean giftCard = view.get("useGiftCard").getAsBoolean();
        if (!view.get("canCheckout").getAsBoolean() || view.get("card").isJsonNull() && !giftCard) return "The cart can't be checked out: it needs items in stock and a card.";
        if (giftCard && !view.get("gcCanCover").getAsBoolean()) return "The gift card balance doesn't cover the order.";
        JsonObject cart = cart(account);
        for (JsonElement card : account.getAsJsonArray("cards")) {
            if (card.getAsJsonObject().get("id").equals(cart.get("cardId")) && expired(card.getAsJsonObject())) return "The card has expired.";
        }
        for (JsonElement element : view.getAsJsonArray("items")) {
            long id = 880_000L + account.getAsJsonArray("physicalTransactions").size() + 1;
            JsonObject item = element.getAsJsonObject();
            JsonObject line = line(cart.get("storeRef"), text(item.get("productRef")));
            line.addProperty("count", line.get("count").getAsInt() - 1);
            JsonObject transaction = new JsonObject();
            transaction.addProperty("id", id);
            transaction.addProperty("invoiceId", id + 100_000);
            boolean buy = item.get("isBuy").getAsBoolean();
            transaction.addProperty("type", buy ? "PURCHASE" : "RENTAL");
            transaction.add("physicalTitleId", item.get("productRef"));
            transaction.add("name", item.get("name"));
            transaction.addProperty("date", Accounts.date(System.currentTimeMillis()));
            transaction.addProperty("dateRented", Accounts.date(System.currentTimeMillis()));
            transaction.addProperty("status", "RESERVATION");
            transaction.add("extraNightPrice", line.getAsJsonObject("rentalPricing").get("price"));
            transaction.addProperty("purchaseType", buy ? "BUY" : "RENT");
            transaction.add("storeId", cart.get("storeRef"));
            transaction.add("cardId", giftCard ? JsonNull.INSTANCE : cart.get("cardId"));
            if (giftCard) transaction.add("giftCard", view.getAsJsonObject("gc").get("cardNo4"));
            transaction.addProperty("nights", 1);
            transaction.addProperty("amount", Double.parseDouble(text(item.get("discountedPrice"))));
            if (item.get("loyRedemptApplied").getAsBoolean()) {
                // A rental paid with points: they leave the balance.
                JsonObject perks = account.getAsJsonObject("perks");
                perks.addProperty("pointBalance", perks.get("pointBalance").getAsInt() - item.get("loyRedemptionPts").getAsInt());
                JsonObject entry = new JsonObject();
                entry.add("kioskName", server.lookup(text(cart.get("storeRef"))).getAsJsonObject().getAsJsonObject("profile").get("name"));
                entry.addProperty("points", -item.get("loyRedemptionPts").getAsInt());
                entry.addProperty("transactionDate", Accounts.date(System.currentTimeMillis()));
                entry.addProperty("typeName", "Redeemed");
                entry.add("comment", item.get("name"));
                account.getAsJsonArray("perksHistory").add(entry);
            }
            account.getAsJsonArray("physicalTransactions").add(transaction);
            view.addProperty("transactionId", id);
        }
        // The account's gift cards pay the grand total, one after another.
        double due = giftCard ? Double.parseDouble(text(view.get("grandTotal"))) : 0;
        for (JsonElement card : account.getAsJsonArray("giftCards")) {
            double paid = Math.min(due, card.getAsJsonObject().get("balance").getAsDouble());
            card.getAsJsonObject().addProperty("balance", Math.round((card.getAsJsonObject().get("balance").getAsDouble() - paid) * 100) / 100.0);
            due -= paid;
        }
        cart.add("items", new JsonArray());
        cart.remove("promoCode");
        cart.remove("redeemed");
        cart.remove("useGiftCard");
        return null;
    }

    // ---- loyalty (myredbox/welsabex LoyaltyApis) ----

    private void loyalty(HttpExchange exchange, String path, JsonObject request, JsonObject user) throws IOException {
        if (user == null) {
            refuse(exchange, 401, 2, "Sign in first.");
            return;
        }
        if (path.endsWith("/perksinfo")) {
            send(exchange, 200, perksInfo(user));
            return;
        }
        JsonArray offers = new JsonArray();
        for (JsonElement offer : server.array("offers")) {
            JsonObject item = offer.getAsJsonObject().deepCopy();
            if (user.getAsJsonArray("activeOffers").contains(item.get("code"))) item.addProperty("status", "Accepted");
            if (!"POST".equals(exchange.getRequestMethod())) {
                offers.add(item);
            } else if (item.get("code").equals(request.get("offerCode"))) {
                if (!user.getAsJsonArray("activeOffers").contains(item.get("code"))) user.getAsJsonArray("activeOffers").add(item.get("code"));
                item.addProperty("status", "Accepted");
                send(exchange, 200, item);
                return;
            }
        }
        if ("POST".equals(exchange.getRequestMethod())) {
            refuse(exchange, 404, 8, "No such offer.");
        } else {
            send(exchange, 200, offers);
        }
    }

    /** Badges by the account's rentals (kiosk and digital), and its points and tier. */
    private JsonObject perksInfo(JsonObject account) {
        int rentals = 0;
        for (JsonElement transaction : account.getAsJsonArray("physicalTransactions")) {
            if (text(transaction.getAsJsonObject().get("purchaseType")).equals("RENT")) rentals++;
        }
        for (JsonElement order : account.getAsJsonArray("orders")) {
            for (JsonElement item : order.getAsJsonObject().getAsJsonArray("items")) {
                if (text(item.getAsJsonObject().get("pricingPlan")).startsWith("RENT")) rentals++;
            }
        }
        JsonArray todo = new JsonArray();
        JsonArray completed = new JsonArray();
        for (JsonElement badge : server.array("badges")) {
            JsonObject item = badge.getAsJsonObject().deepCopy();
            int max = item.get("maxValue").getAsInt();
            item.addProperty("currentValue", Math.min(rentals, max));
            item.addProperty("status", rentals >= max ? "Completed" : "Accepted");
            item.remove("counts");
            (rentals >= max ? completed : todo).add(item);
        }
        JsonObject perks = account.getAsJsonObject("perks");
        JsonObject info = new JsonObject();
        info.add("pointBalance", perks.get("pointBalance"));
        info.add("currentTier", perks.get("currentTier"));
        info.addProperty("nextTier", "STAR");
        info.addProperty("nextTierPointsCounter", Math.max(0, 5000 - perks.get("pointBalance").getAsInt()));
        info.add("pointsExpiring", perks.get("pointsExpiring"));
        info.add("gameboardUrl", perks.has("gameboardUrl") ? perks.get("gameboardUrl") : JsonNull.INSTANCE);
        info.add("loyaltyOffline", perks.get("loyaltyOffline"));
        info.add("currentTierCounter", perks.get("currentTierCounter"));
        JsonObject badges = new JsonObject();
        badges.add("todo", todo);
        badges.add("completed", completed);
        JsonObject out = new JsonObject();
        out.add("badges", badges);
        out.add("loyaltyInfo", info);
        return out;
    }
}
