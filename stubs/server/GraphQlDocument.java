// Part of the stand-in for the app's own backend servers (see BackendServer.java): reads the
// GraphQL document that the app's Apollo client sends (operation, fields with aliases and
// arguments, @include/@skip, inline fragments and named fragments) and shapes values of the
// server's in-memory state to the operation's selections.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class GraphQlDocument {

    /** A field, an inline fragment (typeCondition set) or a fragment spread (spread set). */
    static final class Selection {
        String alias;
        String name;
        String typeCondition;
        String spread;
        final Map<String, Object> arguments = new LinkedHashMap<>();
        final Map<String, Map<String, Object>> directives = new LinkedHashMap<>();
        List<Selection> selections = new ArrayList<>();

        String key() {
            return alias != null ? alias : name;
        }
    }

    /** A variable reference inside an argument value. */
    static final class Variable {
        final String name;

        Variable(String name) {
            this.name = name;
        }
    }

    List<Selection> operation;
    final Map<String, Selection> fragments = new HashMap<>();
    private final List<String> tokens = new ArrayList<>();
    private int at;

    GraphQlDocument(String document) {
        tokenize(document);
        while (at < tokens.size()) {
            String word = tokens.get(at);
            if (word.equals("fragment")) {
                at++;
                Selection fragment = new Selection();
                fragment.name = tokens.get(at++);
                at++; // on
                fragment.typeCondition = tokens.get(at++);
                fragment.selections = selectionSet();
                fragments.put(fragment.name, fragment);
            } else if (word.equals("{")) {
                operation = selectionSet();
            } else {
                // query/mutation Name(variable definitions)
                at++;
                // Variable definitions are skipped whole, so any default value that they declare
                // is never read; a variable that the request leaves out resolves to null here,
                // unlike a GraphQL server, which uses the declared default.
                if (at < tokens.size() && tokens.get(at).equals("(")) skipBalanced("(", ")");
            }
        }
    }

    private void tokenize(String text) {
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c) || c == ',') {
                i++;
            } else if (c == '#') {
                while (i < text.length() && text.charAt(i) != '\n') i++;
            } else if (c == '"') {
                StringBuilder value = new StringBuilder("\"");
                i++;
                while (i < text.length() && text.charAt(i) != '"') {
                    if (text.charAt(i) == '\\') i++;
                    value.append(text.charAt(i++));
                }
                i++;
                tokens.add(value.toString());
            } else if (text.startsWith("...", i)) {
                tokens.add("...");
                i += 3;
            } else if (Character.isLetterOrDigit(c) || c == '_' || c == '-') {
                int start = i;
                while (i < text.length() && (Character.isLetterOrDigit(text.charAt(i)) || "_-.".indexOf(text.charAt(i)) >= 0)) i++;
                tokens.add(text.substring(start, i));
            } else {
                tokens.add(String.valueOf(c));
                i++;
            }
        }
    }

    private void skipBalanced(String open, String close) {
        int depth = 0;
        do {
            String token = tokens.get(at++);
            if (token.equals(open)) depth++;
            if (token.equals(close)) depth--;
        } while (depth > 0);
    }

    private List<Selection> selectionSet() {
        List<Selection> list = new ArrayList<>();
        at++; // {
        while (!tokens.get(at).equals("}")) {
            Selection selection = new Selection();
            if (tokens.get(at).equals("...")) {
                at++;
                if (tokens.get(at).equals("on")) {
                    at++;
                    selection.typeCondition = tokens.get(at++);
                    directives(selection);
                    selection.selections = selectionSet();
                } else {
                    selection.spread = tokens.get(at++);
                    directives(selection);
                }
            } else {
                selection.name = tokens.get(at++);
                if (tokens.get(at).equals(":")) {
                    at++;
                    selection.alias = selection.name;
                    selection.name = tokens.get(at++);
                }
                if (tokens.get(at).equals("(")) arguments(selection.arguments, ")");
                directives(selection);
                if (tokens.get(at).equals("{")) selection.selections = selectionSet();
            }
            list.add(selection);
        }
        at++; // }
        return list;
    }

    private void directives(Selection selection) {
        while (tokens.get(at).equals("@")) {
            at++;
            Map<String, Object> arguments = new LinkedHashMap<>();
            selection.directives.put(tokens.get(at++), arguments);
            if (tokens.get(at).equals("(")) arguments(arguments, ")");
        }
    }

    private void arguments(Map<String, Object> into, String close) {
        at++; // ( or {
        while (!tokens.get(at).equals(close)) {
            String name = tokens.get(at++);
            at++; // :
            into.put(name, value());
        }
        at++;
    }

    private Object value() {
        String token = tokens.get(at);
        if (token.equals("$")) {
            at += 2;
            return new Variable(tokens.get(at - 1));
        }
        if (token.equals("{")) {
            Map<String, Object> object = new LinkedHashMap<>();
            arguments(object, "}");
            return object;
        }
        if (token.equals("[")) {
            at++;
            List<Object> list = new ArrayList<>();
            while (!tokens.get(at).equals("]")) list.add(value());
            at++;
            return list;
        }
        at++;
        if (token.startsWith("\"")) return new JsonPrimitive(token.substring(1));
        if (token.equals("true") || token.equals("false")) return new JsonPrimitive(Boolean.parseBoolean(token));
        if (token.equals("null")) return JsonNull.INSTANCE;
        if (Character.isDigit(token.charAt(0)) || token.charAt(0) == '-') return new JsonPrimitive(Double.parseDouble(token));
        return new JsonPrimitive(token); // enum value
    }

    /** An argument value with the request's variables put in: JSON, JsonNull when absent. */
    static JsonElement resolve(Object value, JsonObject variables) {
        if (value instanceof Variable) {
            JsonElement given = variables.get(((Variable) value).name);
            return given == null ? JsonNull.INSTANCE : given;
        }
        if (value instanceof Map) {
            JsonObject object = new JsonObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                object.add((String) entry.getKey(), resolve(entry.getValue(), variables));
            }
            return object;
        }
        if (value instanceof List) {
            JsonArray array = new JsonArray();
            for (Object item : (List<?>) value) array.add(resolve(item, variables));
            return array;
        }
        return value == null ? JsonNull.INSTANCE : (JsonElement) value;
    }

    static JsonObject arguments(Selection field, JsonObject variables) {
        return resolve(field.arguments, variables).getAsJsonObject();
    }

    /** Whether @include/@skip let the selection through. */
    static boolean included(Selection selection, JsonObject variables) {
        Map<String, Object> include = selection.directives.get("include");
        if (include != null && !resolve(include.get("if"), variables).getAsBoolean()) return false;
        Map<String, Object> skip = selection.directives.get("skip");
        return skip == null || !resolve(skip.get("if"), variables).getAsBoolean();
    }

    /**
     * Shapes a value of the state to the selections. A string where an object is selected is an
     * id, looked up with lookup. A list field with a "paging" argument (or under a field that has
     * one) is cut to that page; a list whose selection reads "items" is handed as a page object
     * { items hasMore total queryId }.
     */
    JsonElement shape(JsonElement value, List<Selection> selections, JsonObject variables,
                      JsonObject paging, Function<String, JsonElement> lookup) {
        if (value == null || value.isJsonNull()) return JsonNull.INSTANCE;
        if (selections.isEmpty()) return value;
        if (value.isJsonPrimitive()) return shape(lookup.apply(value.getAsString()), selections, variables, paging, lookup);
        if (value.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : value.getAsJsonArray()) out.add(shape(item, selections, variables, null, lookup));
            return out;
        }
        JsonObject object = value.getAsJsonObject();
        JsonObject out = new JsonObject();
        for (Selection selection : flatten(selections, object, variables)) {
            // __typename is read from the stored object's own field, so an object that lacks one
            // answers null, whereas a GraphQL server always names the object's type.
            if (selection.name.equals("__typename")) {
                out.add(selection.key(), object.get("__typename"));
                continue;
            }
            JsonObject arguments = arguments(selection, variables);
            JsonObject ownPaging = arguments.has("paging") && arguments.get("paging").isJsonObject()
                    ? arguments.getAsJsonObject("paging") : null;
            JsonElement raw = object.get(selection.name);
            JsonElement shaped;
            if (raw != null && raw.isJsonArray() && isPage(raw.getAsJsonArray(), selection.selections, lookup)) {
                shaped = page(raw.getAsJsonArray(), ownPaging != null ? ownPaging : paging, selection, variables, lookup);
            } else if (raw != null && raw.isJsonArray() && ownPaging != null) {
                shaped = shape(slice(raw.getAsJsonArray(), ownPaging), selection.selections, variables, null, lookup);
            } else {
                shaped = shape(raw, selection.selections, variables, ownPaging, lookup);
            }
            JsonElement before = out.get(selection.key());
            if (before != null && before.isJsonObject() && shaped.isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : shaped.getAsJsonObject().entrySet()) {
                    before.getAsJsonObject().add(entry.getKey(), entry.getValue());
                }
            } else {
                out.add(selection.key(), shaped);
            }
        }
        return out;
    }

    JsonObject page(JsonArray all, JsonObject paging, Selection selection, JsonObject variables,
                    Function<String, JsonElement> lookup) {
        JsonArray items = slice(all, paging);
        JsonObject page = new JsonObject();
        page.add("items", items);
        page.addProperty("total", all.size());
        page.addProperty("hasMore", paging != null && number(paging) * size(paging, all) < all.size());
        page.addProperty("queryId", Integer.toHexString(all.toString().hashCode()));
        return shape(page, selection.selections, variables, null, lookup).getAsJsonObject();
    }

    private static int number(JsonObject paging) {
        JsonElement number = paging.get("number");
        return number == null || number.isJsonNull() ? 1 : Math.max(1, number.getAsInt());
    }

    private static int size(JsonObject paging, JsonArray all) {
        JsonElement size = paging.get("size");
        return size == null || size.isJsonNull() ? all.size() : Math.max(0, size.getAsInt());
    }

    static JsonArray slice(JsonArray all, JsonObject paging) {
        if (paging == null) return all;
        int size = size(paging, all);
        int from = (number(paging) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) out.add(all.get(i));
        return out;
    }

    /**
     * A list is handed as a page when "items" is selected of it with no field but a page's, and
     * "hasMore" too, or its own members have none.
     */
    boolean isPage(JsonArray list, List<Selection> selections, Function<String, JsonElement> lookup) {
        if (!hasField(selections, "items")) return false;
        for (Selection selection : selections) {
            if (selection.name != null && !List.of("items", "hasMore", "total", "queryId", "__typename").contains(selection.name)) return false;
        }
        if (list.isEmpty() || hasField(selections, "hasMore")) return true;
        JsonElement first = list.get(0);
        if (first.isJsonPrimitive()) first = lookup.apply(first.getAsString());
        return !(first.isJsonObject() && first.getAsJsonObject().has("items"));
    }

    private boolean hasField(List<Selection> selections, String name) {
        for (Selection selection : selections) {
            if (name.equals(selection.name)) return true;
        }
        return false;
    }

    /** The fields that apply to the object: fragments whose type it has are opened. */
    private List<Selection> flatten(List<Selection> selections, JsonObject object, JsonObject variables) {
        List<Selection> out = new ArrayList<>();
        for (Selection selection : selections) {
            if (!included(selection, variables)) continue;
            Selection fragment = selection.spread != null ? fragments.get(selection.spread) : selection;
            if (fragment.name != null && fragment.spread == null && selection.spread == null) {
                out.add(selection);
            } else if (hasType(object, fragment.typeCondition)) {
                out.addAll(flatten(fragment.selections, object, variables));
            }
        }
        return out;
    }

    /** A type condition holds for the object's own __typename and for interfaces (named IXxx). */
    private static boolean hasType(JsonObject object, String type) {
        JsonElement typename = object.get("__typename");
        if (typename != null && typename.getAsString().equals(type)) return true;
        return type.length() > 1 && type.charAt(0) == 'I' && Character.isUpperCase(type.charAt(1));
    }
}
