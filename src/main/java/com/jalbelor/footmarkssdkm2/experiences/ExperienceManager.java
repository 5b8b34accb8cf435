/*
 * Turns a server experience response into a list of typed Experience objects. handleExpResponse
 * guards against a null response; each entry of the "payloads" array is then built by
 * returnCorrectExp into the subclass that matches its "type". Each result is then stamped with the
 * response's event ID, trigger identifier and trigger type. returnExperienceOfType lets callers
 * pick the first experience of a given type from such a list.
 */
package com.jalbelor.footmarkssdkm2.experiences;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalbelor.footmarkssdkm2.experiences.Experience.ExperienceType;
import com.jalbelor.footmarkssdkm2.experiences.Experience.TriggerType;
import com.jalbelor.footmarkssdkm2.util.Utils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

@Keep
public class ExperienceManager {

    @Nullable
    public List<Experience> handleExpResponse(@Nullable JsonObject expResp) {
        if (expResp == null) {
            return null;
        }

        return returnExperiencesForResp(expResp);
    }

    @Nullable
    public Experience returnExperienceOfType(@NonNull ExperienceType experienceType, @NonNull List<Experience> experiences) {
        for (Experience exp : experiences) {
            if (exp.getType() == experienceType) {
                return exp;
            }
        }
        return null;
    }

    @NonNull
    private List<Experience> returnExperiencesForResp(@NonNull JsonObject resp) {
        List<Experience> experiences = new ArrayList<>();
        String eventId = Utils.getStringElem(resp, "eventId");

        String triggerIdentifier = Utils.getStringElem(resp, "triggerIdentifier");
        // The trigger values are read once per response and applied to every experience in it; an
        // unmatched triggerType defaults to Beacon.
        TriggerType triggerType = Experience.getFMTriggerTypeForString(Utils.getStringElem(resp, "triggerType"));

        JsonArray exps = Utils.getArrayElem(resp, "payloads");
        if (exps == null) {
            return experiences;
        }

        for (int i = 0; i < exps.size(); i++) {
            // Each payload element must be a JSON object; Gson's getAsJsonObject throws
            // IllegalStateException for any other element.
            JsonObject expJo = exps.get(i).getAsJsonObject();
            Experience experience = returnCorrectExp(eventId, expJo);
            // The response-level values replace those the constructor read from the payload
            // itself, so any per-payload triggerType or triggerIdentifier is discarded.
            experience.eventId = eventId;
            experience.setTriggerIdentifier(triggerIdentifier);
            experience.setTriggerType(triggerType);
            experiences.add(experience);
        }
        return experiences;
    }

    @NonNull
    private Experience returnCorrectExp(@NonNull String eventId, @NonNull JsonObject expJO) {
        String type = Utils.getStringElem(expJO, "type");
        ExperienceType fmExperienceType = Experience.getExpTypeForString(type);
        // Unknown types, including a missing type, fall back to CustomExp, which keeps the raw
        // type string; Passive gets the plain base class, which parses no content.
        switch (fmExperienceType) {
            case Video:
                return new VideoExp(eventId, expJO);
            case Image:
                return new ImageExp(eventId, expJO);
            case Alert:
                return new AlertExp(eventId, expJO);
            case Custom:
            case Unknown:
                return new CustomExp(eventId, expJO);
            case Html:
                return new HtmlExp(eventId, expJO);
            case Url:
                return new UrlExp(eventId, expJO);
            case Passive:
                return new Experience(eventId, expJO);
        }
        return null;
    }
}
