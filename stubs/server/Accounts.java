// Part of the stand-in for the app's own backend servers (see BackendServer.java): the GraphQL
// fields of the signed-in account (me: profile, wallet, wish list, locker, favourite kiosks,
// devices, orders and kiosk transactions, subscriptions, perks, streams) and the mutations that
// change them (checkout, wishlist, userStores, deviceManagement, customerSubscriptionPlan,
// userProfile, progress, activateOffer), computed from the server's in-memory accounts.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.function.Function;

import static server.BackendServer.isTrue;
import static server.BackendServer.text;

final class Accounts {

    static final String NOT_SIGNED_IN = "Not signed in";

    private final BackendServer server;
    /** Activation codes a device asked for: code to { device, email of the account that authorized it }. */
    final java.util.Map<String, JsonObject> activations = new java.util.HashMap<>();
    /** Title quotes by id, for orders whose quote is fully discounted. */
    private final java.util.Map<String, JsonObject> quotes = new java.util.HashMap<>();

    Accounts(BackendServer server) {
        this.server = server;
    }

    static String date(long millis) {
        return Instant.ofEpochMilli(millis).truncatedTo(ChronoUnit.SECONDS).toString();
    }

    private static double money(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    /** The signed-in account; a request without one is refused. */
    private JsonObject me() {
        if (server.user == null) throw new IllegalArgumentException(NOT_SIGNED_IN);
        return server.user;
    }

    private void put(String path, Function<JsonObject, JsonElement> resolver) {
        server.fields.put(path, resolver);
    }

    void register() {
        put("me.profile", args -> profile(me()));
        put("me.account.wallet", args -> {
            JsonObject wallet = new JsonObject();
            wallet.add("creditCards", cards(me()));
            return wallet;
        });
        put("me.wishlist", args -> {
            JsonObject wishlist = new JsonObject();
            wishlist.add("items", me().getAsJsonArray("wishlist"));
            return wishlist;
        });
        put("me.lockerItems", args -> locker(me()));
        put("me.titlesForMe", args -> titlesForMe(me()));
        put("me.stores", args -> {
            JsonArray items = new JsonArray();
            for (JsonElement id : me().getAsJsonArray("favoriteStores")) {
                JsonObject item = new JsonObject();
                item.addProperty("preferenceOrder", items.size() + 1);
                item.add("store", id);
                items.add(item);
            }
            JsonObject stores = new JsonObject();
            stores.add("items", items);
            return stores;
        });
        put("me.devices", args -> me().getAsJsonArray("devices"));
        put("me.orders", args -> {
            JsonArray orders = orders(me(), args.getAsJsonObject("filter"));
            JsonObject page = new JsonObject();
            page.add("items", GraphQlDocument.slice(orders, args.getAsJsonObject("paging")));
            page.addProperty("total", orders.size());
            page.addProperty("hasMore", page.getAsJsonArray("items").size() < orders.size());
            return page;
        });
        put("me.physicalTransactions", args -> {
            JsonArray out = new JsonArray();
            for (JsonElement transaction : me().getAsJsonArray("physicalTransactions")) out.add(transaction);
            return out;
        });
        put("me.physicalTransaction", args -> physicalTransaction(me(), "invoiceId", text(args.get("invoiceNumber"))));
        put("me.physicalTransactionDetail", args -> {
            JsonObject detail = new JsonObject();
            detail.add("transaction", physicalTransaction(me(), "id", text(args.get("id")).replaceFirst("\\.0$", "")));
            return detail;
        });
        put("me.availableStreams", args -> streams(args, me(), false));
        put("avodStreams", args -> streams(args, null, true));
        put("me.streamingAllowed", args -> {
            String titleId = text(args.get("redboxTitleId"));
            JsonObject references = me().has("viewReferences") ? me().getAsJsonObject("viewReferences") : new JsonObject();
            return new JsonPrimitive(entitlement(me(), server.lookup(titleId)) != null
                    && text(references.get(titleId)).equals(text(args.get("viewContentReference"))));
        });
        put("me.titleQuote", args -> quote(me(), args.getAsJsonObject("quoteParameters"), "redboxTitleId"));
        put("me.perksQuote", args -> perksQuote(me(), args.getAsJsonObject("input")));
        put("me.subscriptionPlans", args -> customerSubscriptions(me(), args.getAsJsonObject("filter")));
        put("me.eligibleSubscriptionPlans", args -> {
            String vendor = text(args.getAsJsonObject("filter").get("vendor"));
            JsonArray items = new JsonArray();
            for (JsonElement plan : server.array("subscriptionPlans")) {
                JsonObject subscription = server.lookup(text(plan.getAsJsonObject().get("subscription"))).getAsJsonObject();
                if (text(subscription.get("vendor")).equals(vendor) && activeSubscription(me(), subscription) == null) items.add(plan);
            }
            JsonObject page = new JsonObject();
            page.add("items", items);
            page.addProperty("hasMore", false);
            return page;
        });
        put("me.subscriptionQuote", args -> {
            JsonObject parameters = args.getAsJsonObject("quoteParameters");
            card(me(), text(parameters.get("paymentInstrumentId")));
            JsonObject plan = plan(text(parameters.get("subscriptionPlanId")));
            JsonObject quote = new JsonObject();
            quote.add("subscriptionPlan", plan.get("id"));
            quote.add("totals", totals(planPrice(plan), 0, 0));
            return quote;
        });
        put("me.account.perks.perksInfo", args -> me().getAsJsonObject("perks"));
        put("me.account.perks.offersInfo", args -> offers(me()));
        put("me.account.perks.promoCodeCampaigns", args -> {
            JsonObject filter = args.getAsJsonObject("filter");
            JsonArray out = new JsonArray();
            for (JsonElement campaign : server.array("promoCodeCampaigns")) {
                JsonObject item = campaign.getAsJsonObject();
                if (matches(filter.get("mediumTypeGroup"), item.get("mediumTypeGroup"))
                        && matches(filter.get("purchaseType"), item.get("purchaseType"))) out.add(item);
            }
            return out;
        });
        put("me.account.perks.transactionsHistory", args -> {
            JsonArray out = new JsonArray();
            JsonElement used = args.get("perksUsed");
            for (JsonElement entry : me().getAsJsonArray("perksHistory")) {
                boolean spent = entry.getAsJsonObject().get("points").getAsInt() < 0;
                if (used == null || used.isJsonNull() || used.getAsBoolean() == spent) out.add(entry);
            }
            return out;
        });

        put("activateOffer", args -> {
            String code = text(args.get("code"));
            for (JsonElement offer : offers(me())) {
                if (text(offer.getAsJsonObject().get("code")).equals(code)) {
                    if (!me().getAsJsonArray("activeOffers").contains(new JsonPrimitive(code))) me().getAsJsonArray("activeOffers").add(code);
                    offer.getAsJsonObject().addProperty("status", "Accepted");
                    return offer;
                }
            }
            throw new IllegalArgumentException("No such offer: " + code);
        });
        put("checkout.createTitleQuote", args -> quote(me(), args.getAsJsonObject("quoteParameters"), "titleId"));
        put("checkout.submitTitleOrder", args -> {
            JsonObject order = args.getAsJsonObject("order");
            JsonObject quote = quote(me(), order, "redboxTitleId");
            return orderNumber(submit(me(), quote, card(me(), text(order.get("paymentInstrumentId")))));
        });
        put("checkout.submitFullyDiscountedTitleOrder", args -> {
            JsonObject quote = quotes.get(text(args.getAsJsonObject("input").get("quoteId")));
            if (quote == null || !text(quote.get("email")).equals(text(me().get("email")))) throw new IllegalArgumentException("No such quote");
            if (quote.getAsJsonObject("totals").get("totalAmount").getAsDouble() > 0) throw new IllegalArgumentException("The order is not fully discounted");
            submit(me(), quote, null);
            JsonObject out = new JsonObject();
            out.add("quoteId", quote.get("quoteId"));
            return out;
        });
        put("checkout.submitSubscriptionOrder", args -> {
            JsonObject order = args.getAsJsonObject("order");
            JsonObject card = card(me(), text(order.get("paymentInstrumentId")));
            JsonObject plan = plan(text(order.get("subscriptionPlanId")));
            if (activeSubscription(me(), server.lookup(text(plan.get("subscription"))).getAsJsonObject()) != null) {
                throw new IllegalArgumentException("Already subscribed");
            }
            long now = System.currentTimeMillis();
            long period = text(plan.getAsJsonArray("planItems").get(0).getAsJsonObject().get("billingPeriod")).equals("YEAR") ? 365 : 30;
            JsonObject subscription = new JsonObject();
            subscription.addProperty("id", "sub-" + UUID.randomUUID().toString().substring(0, 8));
            subscription.add("plan", plan.get("id"));
            subscription.addProperty("status", "ACTIVE");
            subscription.addProperty("billingStatus", "SUCCESS");
            subscription.addProperty("enrollmentDate", date(now));
            subscription.addProperty("nextBillingDate", date(now + period * 86_400_000L));
            subscription.addProperty("renewalDate", date(now + period * 86_400_000L));
            subscription.add("endDate", JsonNull.INSTANCE);
            subscription.add("cancellationDate", JsonNull.INSTANCE);
            subscription.add("cardId", card.get("id"));
            subscription.addProperty("currentPrice", planPrice(plan));
            subscription.addProperty("isRefundable", true);
            JsonObject item = new JsonObject();
            item.add("itemId", plan.get("id"));
            item.add("description", plan.get("description"));
            item.addProperty("pricingPlan", text(plan.get("id")));
            item.addProperty("itemType", "SUBSCRIPTION");
            JsonObject stored = storeOrder(me(), item, totals(planPrice(plan), 0, 0), card);
            subscription.add("invoiceReferenceNumber", stored.get("invoiceReferenceNumber"));
            me().getAsJsonArray("subscriptions").add(subscription);
            return orderNumber(stored);
        });
        put("customerSubscriptionPlan.updatePaymentInstrument", args -> {
            JsonObject subscription = subscription(me(), text(args.get("id")));
            subscription.add("cardId", card(me(), text(args.get("paymentInstrumentId"))).get("id"));
            return subscription;
        });
        put("customerSubscriptionPlan.cancel", args -> {
            // A cancelled plan runs to the end of the period paid for and is not billed again.
            JsonObject subscription = subscription(me(), text(args.get("id")));
            if (!text(subscription.get("status")).equals("ACTIVE")) throw new IllegalArgumentException("The subscription is not active");
            subscription.addProperty("status", "CANCELED");
            subscription.addProperty("cancellationDate", date(System.currentTimeMillis()));
            subscription.add("endDate", subscription.get("renewalDate"));
            subscription.add("nextBillingDate", JsonNull.INSTANCE);
            return subscription;
        });
        put("customerSubscriptionPlan.consentToBilling", args -> {
            JsonObject subscription = subscription(me(), text(args.getAsJsonObject("parameters").get("id")));
            subscription.addProperty("billingStatus", "SUCCESS");
            return subscription;
        });
        put("wishlist.addItem", args -> {
            JsonElement id = args.get("productGroupId");
            if (server.lookup(id.getAsString()).isJsonNull()) throw new IllegalArgumentException("No such title");
            if (!me().getAsJsonArray("wishlist").contains(id)) me().getAsJsonArray("wishlist").add(id);
            return id;
        });
        put("wishlist.deleteItem", args -> {
            if (!me().getAsJsonArray("wishlist").remove(args.get("productGroupId"))) throw new IllegalArgumentException("Not in the wish list");
            return args.get("productGroupId");
        });
        put("userStores.saveUserStore", args -> {
            JsonElement id = args.getAsJsonObject("store").get("id");
            boolean known = !server.lookup(id.getAsString()).isJsonNull();
            if (known && !me().getAsJsonArray("favoriteStores").contains(id)) me().getAsJsonArray("favoriteStores").add(id);
            JsonObject out = new JsonObject();
            out.addProperty("successful", known);
            out.add("userStores", me().getAsJsonArray("favoriteStores"));
            return out;
        });
        put("userStores.removeUserStore", args -> new JsonPrimitive(me().getAsJsonArray("favoriteStores").remove(args.get("id"))));
        put("deviceManagement.addDevice", args -> {
            JsonObject device = device(args.getAsJsonObject("deviceInfo"));
            me().getAsJsonArray("devices").add(device);
            JsonObject out = server.issueTokens(text(me().get("email")));
            out.add("device", device);
            out.add("token", out.get("Token"));
            out.add("refreshToken", out.get("RefreshToken"));
            return out;
        });
        put("deviceManagement.removeDevice", args -> {
            for (JsonElement device : me().getAsJsonArray("devices")) {
                // The removed device's id, as the app checks it.
                if (text(device.getAsJsonObject().get("id")).equals(text(args.get("id"))) && me().getAsJsonArray("devices").remove(device)) return device.getAsJsonObject().get("id");
            }
            throw new IllegalArgumentException("No such device");
        });
        put("deviceManagement.initiateDeviceActivation", args -> {
            String code = UUID.randomUUID().toString().substring(0, 6).toUpperCase(Locale.ROOT);
            JsonObject activation = new JsonObject();
            activation.add("device", device(args.getAsJsonObject("deviceInfo")));
            activations.put(code, activation);
            JsonObject out = new JsonObject();
            out.addProperty("activationCode", code);
            out.addProperty("activationQrCode", "http://127.0.0.1:" + server.port() + "/activate?code=" + code);
            return out;
        });
        put("deviceManagement.authorizeDevice", args -> {
            JsonObject activation = activations.get(text(args.getAsJsonObject("input").get("activationCode")));
            if (activation != null) {
                activation.add("email", me().get("email"));
                me().getAsJsonArray("devices").add(activation.get("device"));
            }
            JsonObject out = new JsonObject();
            out.addProperty("success", activation != null);
            return out;
        });
        put("userProfile.updateUserProfile", args -> {
            JsonObject data = args.getAsJsonObject("updateProfileData");
            String[][] names = {{"addressLine1", "address1"}, {"addressLine2", "address2"}, {"city", "city"},
                    {"displayName", "displayName"}, {"firstName", "firstName"}, {"lastName", "lastName"}, {"phone", "phone"},
                    {"state", "state"}, {"zip", "zip"}, {"notificationEmailAddress", "notificationEmail"}};
            for (String[] name : names) {
                if (data.has(name[0]) && !data.get(name[0]).isJsonNull()) me().add(name[1], data.get(name[0]));
            }
            if (isSet(data.get("monthOfBirth")) && isSet(data.get("dayOfBirth"))) {
                me().addProperty("birthday", String.format(Locale.US, "%02d%02d", data.get("monthOfBirth").getAsInt(), data.get("dayOfBirth").getAsInt()));
            }
            return profile(me());
        });
        put("progress.updateDownload", args -> {
            JsonObject state = args.getAsJsonObject("state");
            JsonObject entry = entitlement(me(), server.lookup(text(state.get("redboxTitleId"))));
            if (entry == null) throw new IllegalArgumentException("Not entitled to this title");
            entry.add("downloadState", state.get("state"));
            entry.add("downloadPercentage", state.get("progressPercentage"));
            return state.get("redboxTitleId");
        });
        put("progress.removeDownload", args -> {
            JsonObject entry = entitlement(me(), server.lookup(text(args.get("redboxTitleId"))));
            if (entry == null) throw new IllegalArgumentException("Not entitled to this title");
            entry.remove("downloadState");
            entry.remove("downloadPercentage");
            return args.get("redboxTitleId");
        });
        server.fields.put("subscriptionPlans", args -> {
            JsonElement vendor = args.getAsJsonObject("filter").get("vendor");
            JsonArray out = new JsonArray();
            for (JsonElement plan : server.array("subscriptionPlans")) {
                JsonObject subscription = server.lookup(text(plan.getAsJsonObject().get("subscription"))).getAsJsonObject();
                if (matches(vendor, subscription.get("vendor"))) out.add(plan);
            }
            return out;
        });
        server.fields.put("subscriptionPlan", args -> plan(text(args.get("id"))));
    }

    private static boolean isSet(JsonElement value) {
        return value != null && !value.isJsonNull();
    }

    /** No filter value, or the same value. */
    private static boolean matches(JsonElement wanted, JsonElement value) {
        return !isSet(wanted) || wanted.equals(value);
    }

    static JsonObject profile(JsonObject account) {
        JsonObject profile = new JsonObject();
        for (String name : new String[] {"email", "firstName", "lastName", "displayName", "phone", "city", "state", "zip"}) {
            profile.add(name, account.has(name) ? account.get(name) : JsonNull.INSTANCE);
        }
        profile.add("addressLine1", account.has("address1") ? account.get("address1") : JsonNull.INSTANCE);
        profile.add("addressLine2", account.has("address2") ? account.get("address2") : JsonNull.INSTANCE);
        String birthday = text(account.get("birthday"));
        profile.add("monthOfBirth", birthday.length() == 4 ? new JsonPrimitive(Integer.parseInt(birthday.substring(0, 2))) : JsonNull.INSTANCE);
        profile.add("dayOfBirth", birthday.length() == 4 ? new JsonPrimitive(Integer.parseInt(birthday.substring(2))) : JsonNull.INSTANCE);
        return profile;
    }

    /** A stored card as GraphQL's CreditCard. */
    static JsonObject graphCard(JsonObject card) {
        JsonObject out = new JsonObject();
        out.add("cardId", card.get("id"));
        out.add("lastFourNumber", card.get("cardNo4"));
        out.add("name", card.get("alias"));
        out.add("nameOnCard", card.get("name"));
        out.add("isPrimary", card.get("pref"));
        out.add("type", card.get("type"));
        out.add("zipCode", card.get("zip"));
        out.addProperty("accountNumber", "************" + text(card.get("cardNo4")));
        out.addProperty("isActive", true);
        return out;
    }

    private static JsonArray cards(JsonObject account) {
        JsonArray out = new JsonArray();
        for (JsonElement card : account.getAsJsonArray("cards")) out.add(graphCard(card.getAsJsonObject()));
        return out;
    }

    /** The account's card with this payment instrument id; an unknown one is refused. */
    private static JsonObject card(JsonObject account, String id) {
        for (JsonElement card : account.getAsJsonArray("cards")) {
            if (text(card.getAsJsonObject().get("id")).equals(id.replaceFirst("\\.0$", ""))) return card.getAsJsonObject();
        }
        throw new IllegalArgumentException("No such payment method");
    }

    private static JsonObject device(JsonObject info) {
        JsonObject device = new JsonObject();
        device.add("id", info.get("id"));
        device.add("nickName", info.get("nickName"));
        device.add("deviceType", info.get("deviceType"));
        device.addProperty("registeredDate", date(System.currentTimeMillis()));
        return device;
    }

    private JsonObject entitlement(JsonObject account, JsonElement product) {
        return entitlement(server, account, product);
    }

    /** The account's locker entry for the title or for a season or series it belongs to. */
    static JsonObject entitlement(BackendServer server, JsonObject account, JsonElement product) {
        while (account != null && product != null && product.isJsonObject()) {
            JsonElement id = product.getAsJsonObject().get("productGroupId");
            for (JsonElement entry : account.getAsJsonArray("locker")) {
                if (entry.getAsJsonObject().get("productGroupId").equals(id)) return entry.getAsJsonObject();
            }
            JsonElement parent = product.getAsJsonObject().get("parent");
            product = parent == null || parent.isJsonNull() ? null : server.lookup(parent.getAsString());
        }
        return null;
    }

    /**
     * A copy of the title with the account's lockerContext and progress on it and on each of its
     * seasons and episodes; a title the account holds no entitlement to gets none.
     */
    static JsonObject withContext(JsonObject product, JsonObject account, JsonObject inherited, BackendServer server) {
        JsonObject copy = product.deepCopy();
        JsonObject entry = inherited;
        if (account != null) {
            for (JsonElement item : account.getAsJsonArray("locker")) {
                if (item.getAsJsonObject().get("productGroupId").equals(product.get("productGroupId"))) entry = item.getAsJsonObject();
            }
            if (entry == null && inherited == null) entry = entitlement(server, account, server.lookup(text(product.get("parent"))));
        }
        if (entry != null) {
            JsonObject context = new JsonObject();
            for (String name : new String[] {"entitlementType", "entitlementQuality", "expirationDate", "progressPercentage",
                    "progressSeconds", "viewingComplete", "firstViewDate"}) {
                context.add(name, entry.has(name) ? entry.get(name) : JsonNull.INSTANCE);
            }
            JsonObject concurrency = new JsonObject();
            concurrency.addProperty("canDownload", true);
            concurrency.addProperty("canStream", true);
            concurrency.add("deviceUsage", new JsonArray());
            context.add("titleConcurrency", concurrency);
            copy.add("lockerContext", context);
            JsonObject progress = new JsonObject();
            for (String name : new String[] {"progressSeconds", "progressPercentage", "firstViewDate", "viewingComplete"}) {
                progress.add(name, context.get(name));
            }
            copy.add("progress", progress);
        }
        if (copy.has("children")) {
            JsonArray children = new JsonArray();
            for (JsonElement child : copy.getAsJsonArray("children")) children.add(withContext(child.getAsJsonObject(), account, entry, server));
            copy.add("children", children);
        }
        return copy;
    }

    private JsonArray locker(JsonObject account) {
        JsonArray out = new JsonArray();
        for (JsonElement entry : account.getAsJsonArray("locker")) {
            JsonElement product = server.lookup(text(entry.getAsJsonObject().get("productGroupId")));
            if (product.isJsonObject()) out.add(withContext(product.getAsJsonObject(), account, null, server));
        }
        return out;
    }

    /** One reel of the catalogue's titles that share a genre with the locker's, not yet held. */
    private JsonArray titlesForMe(JsonObject account) {
        JsonArray held = new JsonArray();
        JsonArray genres = new JsonArray();
        for (JsonElement product : locker(account)) {
            held.add(product.getAsJsonObject().get("productGroupId"));
            for (JsonElement genre : product.getAsJsonObject().getAsJsonArray("genres")) genres.add(genre);
        }
        JsonArray titles = new JsonArray();
        for (JsonElement product : server.array("products")) {
            JsonObject item = product.getAsJsonObject();
            if (held.contains(item.get("productGroupId"))) continue;
            for (JsonElement genre : item.getAsJsonArray("genres")) {
                if (genres.contains(genre)) {
                    titles.add(item);
                    break;
                }
            }
        }
        JsonObject reel = new JsonObject();
        reel.addProperty("id", "titles-for-me");
        reel.addProperty("name", "Picked for you");
        reel.add("productList", titles);
        JsonArray out = new JsonArray();
        if (!titles.isEmpty()) out.add(reel);
        return out;
    }

    /** Orders of the last daysPriorToToday days with items of the given types, newest first. */
    private JsonArray orders(JsonObject account, JsonObject filter) {
        long since = System.currentTimeMillis() - filter.get("daysPriorToToday").getAsLong() * 86_400_000L;
        JsonElement types = filter.get("orderItemTypes");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : account.getAsJsonArray("orders")) {
            JsonObject order = element.getAsJsonObject().deepCopy();
            if (Instant.parse(text(order.get("orderDate"))).toEpochMilli() < since) continue;
            boolean typed = !isSet(types) || types.getAsJsonArray().isEmpty();
            for (JsonElement item : order.getAsJsonArray("items")) {
                if (!typed && types.getAsJsonArray().contains(item.getAsJsonObject().get("itemType"))) typed = true;
            }
            if (!typed) continue;
            order.add("totalsV2", order.get("totals"));
            JsonObject card = null;
            for (JsonElement stored : account.getAsJsonArray("cards")) {
                if (stored.getAsJsonObject().get("id").equals(order.get("cardId"))) card = graphCard(stored.getAsJsonObject());
            }
            order.add("creditCard", card);
            found.add(order);
        }
        found.sort((a, b) -> text(b.get("orderDate")).compareTo(text(a.get("orderDate"))));
        JsonArray out = new JsonArray();
        found.forEach(out::add);
        return out;
    }

    /** A kiosk transaction with its store, card, lines, payment and totals worked out. */
    private JsonObject physicalTransaction(JsonObject account, String key, String value) {
        for (JsonElement element : account.getAsJsonArray("physicalTransactions")) {
            JsonObject stored = element.getAsJsonObject();
            if (!text(stored.get(key)).equals(value)) continue;
            JsonObject transaction = stored.deepCopy();
            double amount = stored.get("amount").getAsDouble();
            double tax = money(amount * server.state.get("taxRate").getAsDouble());
            boolean returned = text(stored.get("status")).startsWith("RETURNED");
            JsonObject store = server.lookup(text(stored.get("storeId"))).getAsJsonObject().deepCopy();
            store.addProperty("hideTax", false);
            transaction.add("store", store);
            // Paid with the card, or else with the gift card whose last digits it keeps.
            JsonObject card = isSet(stored.get("cardId")) ? graphCard(card(account, text(stored.get("cardId")))) : null;
            transaction.add("creditCard", card);
            transaction.add("card", card);
            transaction.add("rentDate", stored.get("dateRented"));
            transaction.addProperty("reservationSource", "MOBILE");
            long rented = Instant.parse(text(stored.get("dateRented"))).toEpochMilli();
            JsonObject item = new JsonObject();
            item.add("date", stored.get("date"));
            item.add("description", stored.get("name"));
            item.add("type", stored.get("type"));
            item.addProperty("amount", amount);
            item.add("nights", stored.get("nights"));
            item.addProperty("isMultiDisc", false);
            item.addProperty("returnedCount", returned ? 1 : 0);
            item.addProperty("totalCount", 1);
            item.addProperty("orderBy", 1);
            item.add("titleId", stored.get("physicalTitleId"));
            item.addProperty("dueDate", date(rented + stored.get("nights").getAsLong() * 86_400_000L));
            item.add("purchaseType", stored.get("purchaseType"));
            item.add("extraNightPrice", stored.get("extraNightPrice"));
            JsonArray items = new JsonArray();
            items.add(item);
            transaction.add("items", items);
            JsonObject payment = new JsonObject();
            payment.addProperty("amountCharged", money(amount + tax));
            payment.addProperty("amountDue", 0);
            payment.addProperty("balanceDue", 0);
            payment.add("chargeDate", stored.get("date"));
            payment.addProperty("description", card == null ? "Gift card ending " + text(stored.get("giftCard")) : text(card.get("type")) + " ending " + text(card.get("lastFourNumber")));
            payment.addProperty("paymentType", card == null ? "GIFTCARD" : "CREDITCARD");
            JsonArray payments = new JsonArray();
            payments.add(payment);
            transaction.add("payments", payments);
            JsonObject totals = new JsonObject();
            totals.addProperty("subtotal", amount);
            totals.addProperty("tax", tax);
            totals.addProperty("serviceFee", 0);
            totals.addProperty("charges", money(amount + tax));
            totals.addProperty("totalPaid", money(amount + tax));
            totals.addProperty("balance", 0);
            totals.addProperty("amountOwed", 0);
            transaction.add("transactionTotals", totals);
            return transaction;
        }
        throw new IllegalArgumentException("No such transaction: " + value);
    }

    /**
     * The streams of a title in the requested formats and DRM systems. The account's own streams
     * need an entitlement to the title and get a new viewContentReference that streamingAllowed
     * checks; free titles (an AVOD pricing plan) stream to anyone, signed in or not.
     */
    private JsonObject streams(JsonObject args, JsonObject account, boolean free) {
        String titleId = text(args.get("redboxTitleId"));
        JsonElement found = server.lookup(titleId);
        if (!found.isJsonObject()) throw new IllegalArgumentException("No such title: " + titleId);
        JsonObject product = found.getAsJsonObject();
        boolean avod = false;
        for (JsonElement plan : product.getAsJsonArray("orderablePricingPlan")) avod |= text(plan.getAsJsonObject().get("purchaseType")).equalsIgnoreCase("AVOD");
        JsonObject entry = account == null ? null : entitlement(account, product);
        if (!avod && (free || entry == null)) throw new IllegalArgumentException("Not entitled to this title");
        JsonObject filter = args.has("filter") && args.get("filter").isJsonObject() ? args.getAsJsonObject("filter") : new JsonObject();
        JsonArray formats = isSet(filter.get("format")) ? filter.getAsJsonArray("format") : single("DASH");
        JsonArray drms = isSet(filter.get("drmType")) ? filter.getAsJsonArray("drmType") : single("WIDEVINE");
        String base = "http://127.0.0.1:" + server.port();
        JsonArray streams = new JsonArray();
        for (JsonElement format : formats) {
            for (JsonElement drm : drms) {
                JsonObject stream = new JsonObject();
                stream.add("drmType", drm);
                stream.addProperty("drmUrl", base + "/drm/" + text(drm).toLowerCase(Locale.ROOT));
                stream.add("format", format);
                // The streams carry no DRM (MediaFiles.java), so no licence is asked for them.
                stream.add("licenseRequestToken", JsonNull.INSTANCE);
                stream.addProperty("quality", entry == null ? "HD" : text(entry.get("entitlementQuality")));
                stream.addProperty("url", base + "/media/" + titleId + "/" + text(format).toLowerCase(Locale.ROOT) + ".mpd");
                stream.addProperty("adsType", avod ? "SSAI" : "NONE");
                stream.addProperty("availability", avod ? "AVOD" : "TVOD");
                streams.add(stream);
            }
        }
        String reference = UUID.randomUUID().toString();
        if (account != null) {
            if (!account.has("viewReferences")) account.add("viewReferences", new JsonObject());
            account.getAsJsonObject("viewReferences").addProperty(titleId, reference);
        }
        JsonObject out = new JsonObject();
        out.add("name", product.get("name"));
        out.addProperty("redboxTitleId", titleId);
        out.add("streams", streams);
        out.addProperty("viewContentReference", reference);
        out.add("vmapUrl", avod ? new JsonPrimitive(base + "/vmap/" + titleId) : JsonNull.INSTANCE);
        out.add("cuePoints", new JsonArray());
        JsonArray captions = new JsonArray();
        if (isTrue(product.get("closedCaptions"))) {
            JsonObject caption = new JsonObject();
            caption.addProperty("language", "en");
            caption.addProperty("type", "VTT");
            caption.addProperty("url", base + "/media/" + titleId + "/captions.vtt");
            captions.add(caption);
        }
        out.add("closedCaptions", captions);
        return out;
    }

    private static JsonArray single(String value) {
        JsonArray array = new JsonArray();
        array.add(value);
        return array;
    }

    private JsonObject totals(double gross, double discount, double perksAmount) {
        double tax = money((gross - discount - perksAmount) * server.state.get("taxRate").getAsDouble());
        JsonObject totals = new JsonObject();
        totals.addProperty("grossAmount", money(gross));
        totals.addProperty("discountAmount", money(discount + perksAmount));
        totals.addProperty("adjustmentsAmount", 0);
        totals.addProperty("taxAmount", tax);
        totals.addProperty("totalAmount", money(gross - discount - perksAmount + tax));
        return totals;
    }

    /** The title's price for the purchase type and quality; a title not sold so is refused. */
    private static double price(JsonObject product, String purchaseType, String quality) {
        for (JsonElement plan : product.getAsJsonArray("orderablePricingPlan")) {
            JsonObject item = plan.getAsJsonObject();
            if (text(item.get("purchaseType")).equals(purchaseType) && text(item.get("quality")).equals(quality)) {
                return item.get("price").getAsDouble();
            }
        }
        throw new IllegalArgumentException("The title is not offered to " + purchaseType + " in " + quality);
    }

    /**
     * A quote for a title: its price less the promo code's discount and, with usePerksPoints, the
     * rest paid with points when the balance covers the purchase type's redemption, plus tax.
     */
    private JsonObject quote(JsonObject account, JsonObject parameters, String titleKey) {
        String titleId = text(parameters.get(titleKey));
        JsonElement found = server.lookup(titleId);
        if (!found.isJsonObject()) throw new IllegalArgumentException("No such title: " + titleId);
        JsonObject product = found.getAsJsonObject();
        String purchaseType = text(parameters.get("purchaseType"));
        double gross = price(product, purchaseType, text(parameters.get("quality")));
        double discount = 0;
        String promo = text(parameters.get("promoCode"));
        if (!promo.isEmpty()) {
            JsonObject code = null;
            for (JsonElement item : server.array("promoCodes")) {
                if (text(item.getAsJsonObject().get("code")).equalsIgnoreCase(promo)) code = item.getAsJsonObject();
            }
            if (code == null) throw new BackendServer.Refusal("PROMO_CODE", "The promo code is not valid");
            discount = code.has("amount") ? Math.min(gross, code.get("amount").getAsDouble()) : gross * code.get("percent").getAsDouble() / 100;
        }
        JsonObject redemption = server.state.getAsJsonObject("perksRedemption");
        int needed = redemption.get(purchaseType).getAsInt();
        boolean usePoints = isTrue(parameters.get("usePerksPoints"))
                && account.getAsJsonObject("perks").get("pointBalance").getAsInt() >= needed;
        double perksAmount = usePoints ? gross - discount : 0;
        JsonObject totals = totals(gross, discount, perksAmount);
        JsonObject perksDiscount = new JsonObject();
        perksDiscount.addProperty("amount", money(perksAmount));
        perksDiscount.addProperty("points", usePoints ? needed : 0);
        totals.add("perksPointsDiscount", perksDiscount);
        JsonObject quote = new JsonObject();
        quote.addProperty("quoteId", UUID.randomUUID().toString());
        quote.addProperty("perkPoints", (int) Math.floor(totals.get("totalAmount").getAsDouble()) * redemption.get("pointsPerDollar").getAsInt());
        quote.add("totals", totals);
        quote.add("email", account.get("email"));
        quote.add("product", product.get("productGroupId"));
        quote.add("name", product.get("name"));
        quote.addProperty("purchaseType", purchaseType);
        quote.add("quality", parameters.get("quality"));
        quotes.put(quote.get("quoteId").getAsString(), quote);
        return quote;
    }

    private JsonObject perksQuote(JsonObject account, JsonObject input) {
        JsonElement found = server.lookup(text(input.get("titleId")));
        if (!found.isJsonObject()) throw new IllegalArgumentException("No such title");
        String purchaseType = text(input.get("purchaseType"));
        int needed = server.state.getAsJsonObject("perksRedemption").get(purchaseType).getAsInt();
        int balance = account.getAsJsonObject("perks").get("pointBalance").getAsInt();
        JsonObject quote = new JsonObject();
        quote.addProperty("pointsBalance", balance);
        quote.addProperty("pointsToRedeem", needed);
        quote.addProperty("pointsMissing", Math.max(0, needed - balance));
        quote.addProperty("discountAmount", balance >= needed ? price(found.getAsJsonObject(), purchaseType, text(input.get("quality"))) : 0);
        return quote;
    }

    /** Stores the quoted order: the title goes in the locker, points are spent and earned. */
    private JsonObject submit(JsonObject account, JsonObject quote, JsonObject card) {
        JsonObject totals = quote.getAsJsonObject("totals");
        JsonObject perks = account.getAsJsonObject("perks");
        int spent = totals.getAsJsonObject("perksPointsDiscount").get("points").getAsInt();
        int earned = quote.get("perkPoints").getAsInt();
        perks.addProperty("pointBalance", perks.get("pointBalance").getAsInt() - spent + earned);
        for (int points : new int[] {-spent, earned}) {
            if (points == 0) continue;
            JsonObject entry = new JsonObject();
            entry.addProperty("kioskName", "On Demand");
            entry.addProperty("points", points);
            entry.addProperty("transactionDate", date(System.currentTimeMillis()));
            entry.addProperty("typeName", points < 0 ? "Redeemed" : "RENT".equals(text(quote.get("purchaseType"))) ? "Digital rental" : "Digital purchase");
            entry.add("comment", quote.get("name"));
            account.getAsJsonArray("perksHistory").add(entry);
        }
        boolean rent = "RENT".equals(text(quote.get("purchaseType")));
        JsonObject entry = entitlement(account, server.lookup(text(quote.get("product"))));
        if (entry == null || !text(entry.get("productGroupId")).equals(text(quote.get("product")))) {
            entry = new JsonObject();
            entry.add("productGroupId", quote.get("product"));
            entry.addProperty("progressSeconds", 0);
            entry.addProperty("progressPercentage", 0);
            entry.addProperty("viewingComplete", false);
            account.getAsJsonArray("locker").add(entry);
        }
        entry.add("entitlementType", quote.get("purchaseType"));
        entry.add("entitlementQuality", quote.get("quality"));
        entry.add("expirationDate", rent ? new JsonPrimitive(date(System.currentTimeMillis() + 30 * 86_400_000L)) : JsonNull.INSTANCE);
        JsonObject item = new JsonObject();
        item.add("itemId", BackendServer.details(server.lookup(text(quote.get("product"))).getAsJsonObject()).get("redboxTitleId"));
        item.add("description", quote.get("name"));
        item.addProperty("pricingPlan", text(quote.get("purchaseType")) + " " + text(quote.get("quality")));
        item.addProperty("itemType", "TITLE");
        return storeOrder(account, item, totals, card);
    }

    private static JsonObject storeOrder(JsonObject account, JsonObject item, JsonObject totals, JsonObject card) {
        String number = String.valueOf(90_000 + account.getAsJsonArray("orders").size() + 1) + account.get("id").getAsString();
        JsonObject order = new JsonObject();
        order.addProperty("orderNumber", "ON-" + number);
        order.addProperty("orderDate", date(System.currentTimeMillis()));
        order.addProperty("invoiceReferenceNumber", "INV-" + number);
        order.addProperty("paymentMethod", card == null ? "PERKS" : "CREDITCARD");
        order.add("cardId", card == null ? JsonNull.INSTANCE : card.get("id"));
        JsonArray items = new JsonArray();
        items.add(item);
        order.add("items", items);
        order.add("totals", totals);
        account.getAsJsonArray("orders").add(order);
        return order;
    }

    private static JsonObject orderNumber(JsonObject order) {
        JsonObject out = new JsonObject();
        out.add("orderNumber", order.get("orderNumber"));
        return out;
    }

    private JsonObject plan(String id) {
        JsonElement plan = server.lookup(id);
        if (!plan.isJsonObject() || !plan.getAsJsonObject().has("planItems")) throw new IllegalArgumentException("No such plan: " + id);
        return plan.getAsJsonObject();
    }

    private static double planPrice(JsonObject plan) {
        return plan.getAsJsonArray("planItems").get(0).getAsJsonObject().get("price").getAsDouble();
    }

    private JsonObject activeSubscription(JsonObject account, JsonObject subscription) {
        for (JsonElement element : account.getAsJsonArray("subscriptions")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject plan = plan(text(item.get("plan")));
            if (text(item.get("status")).equals("ACTIVE") && plan.get("subscription").equals(subscription.get("id"))) return item;
        }
        return null;
    }

    private static JsonObject subscription(JsonObject account, String id) {
        for (JsonElement element : account.getAsJsonArray("subscriptions")) {
            if (text(element.getAsJsonObject().get("id")).equals(id)) return element.getAsJsonObject();
        }
        throw new IllegalArgumentException("No such subscription: " + id);
    }

    /** The account's subscriptions by vendor and subscription; CURRENT keeps those not ended (active, or cancelled before their end date), LATEST the newest. */
    private JsonArray customerSubscriptions(JsonObject account, JsonObject filter) {
        JsonArray out = new JsonArray();
        for (JsonElement element : account.getAsJsonArray("subscriptions")) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            JsonObject plan = plan(text(item.get("plan")));
            JsonObject subscription = server.lookup(text(plan.get("subscription"))).getAsJsonObject();
            if (!matches(filter.get("vendor"), subscription.get("vendor")) || !matches(filter.get("subscriptionId"), subscription.get("id"))) continue;
            if (text(filter.get("scopedTo")).equals("CURRENT") && !text(item.get("status")).equals("ACTIVE")
                    && !(isSet(item.get("endDate")) && Instant.parse(text(item.get("endDate"))).isAfter(Instant.now()))) continue;
            item.add("nextBillingPrice", item.get("currentPrice"));
            item.add("creditCard", graphCard(card(account, text(item.get("cardId")))));
            JsonArray usages = new JsonArray();
            for (JsonElement benefit : plan.getAsJsonArray("planItems").get(0).getAsJsonObject().getAsJsonArray("benefits")) {
                JsonObject usage = new JsonObject();
                usage.add("benefit", benefit);
                usage.addProperty("numberOfUsages", 0);
                usages.add(usage);
            }
            item.add("benefitUsageSummaries", usages);
            out.add(item);
        }
        if (text(filter.get("scopedTo")).equals("LATEST") && out.size() > 1) {
            JsonArray latest = new JsonArray();
            latest.add(out.get(out.size() - 1));
            return latest;
        }
        return out;
    }

    /** The catalogue's offers, Accepted (as the app reads an activated one) where the account has activated them. */
    private JsonArray offers(JsonObject account) {
        JsonArray out = new JsonArray();
        for (JsonElement offer : server.array("offers")) {
            JsonObject item = offer.getAsJsonObject().deepCopy();
            if (account.getAsJsonArray("activeOffers").contains(item.get("code"))) item.addProperty("status", "Accepted");
            out.add(item);
        }
        return out;
    }
}
