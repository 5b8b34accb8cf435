/*
 * Flattens a JSON array of command groups into one list of Command objects for a single beacon.
 * Each group carries an _id, a type string and a cmd array of key/value pairs, and every pair
 * becomes one Command that shares its group's type.
 */
package com.jalbelor.footmarkssdk;

import android.support.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * @exclude
 */
class Commands {

    /**
     * _id and commandType keep the values of the last group parsed, because each group overwrites
     * them. commands gathers the entries of every group in array order.
     */
    String _id;
    Command.CommandType commandType;
    List<Command> commands = new ArrayList<>();


    public Commands(FMBeacon beacon, @NonNull JsonArray arrayOfCommandArrays) {
        for (JsonElement elem : arrayOfCommandArrays) {
            JsonObject command = elem.getAsJsonObject();
            if (command != null) {
                _id = Utils.getStringElem(command, "_id");
                commandType = Command.getCommandTypeForString(Utils.getStringElem(command, "type"));
                JsonArray commandsForId = Utils.getArrayElem(command, "cmd");
                for (JsonElement commandElem : commandsForId) {
                    JsonObject commandForType = commandElem.getAsJsonObject();
                    Command.CommandKey commandKey = Command.getCommandKeyForString(Utils.getStringElem(commandForType, "key"));
                    // Each pair's value is read as an int and passed with the group's type and the
                    // pair's key into the Command constructor.
                    int commandValue = Utils.getIntElem(commandForType, "value");
                    Command comm = new Command(beacon, commandType, commandKey, commandValue);
                    commands.add(comm);
                }
            }
        }
    }
}
