/*
 * Turns a server response into Experience objects. The response carries eventId, trigger type and
 * trigger identifier once, plus a payloads array. Each payload becomes the subclass chosen by its
 * type string and then receives the shared response values. returnExperienceOfType picks the first
 * experience of a given type from such a list.
 */
package com.jalbelor.footmarkssdk;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class ExperienceManager
{
    @Nullable
    public List<Experience> handleExpResponse(@Nullable JsonObject response)
    {
        // A null response gives null, while a response without payloads gives an empty list, so
        // callers must tell the two cases apart.
        return ((response == null) ? null : returnExperiencesForResp(response));
    }

    @Nullable
    public Experience returnExperienceOfType(@NonNull ExperienceType type, @NonNull List<Experience> experienceArray)
    {
        for (Experience exp : experienceArray)
        {
            // Types are compared by their strings, ignoring case. Experiences built by the
            // constructor always have a non-null type, because getExpTypeForString never returns
            // null.
            if (exp.getType().getType().equalsIgnoreCase(type.getType()))
            {
                return exp;
            }
        }

        return null;
    }

    @NonNull
    private List<Experience> returnExperiencesForResp(@NonNull JsonObject response)
    {
        List<Experience> returnArray = new ArrayList<>();

        String eventId           = Utils.getStringElem(response, "eventId");
        String triggerIdent      = Utils.getStringElem(response, "triggerIdentifier");
        FMTriggerType triggerType = FMTriggerType.getFMTriggerTypeForString(Utils.getStringElem(response, "triggerType"));
        JsonArray experienceArray = Utils.getArrayElem(response, "payloads");
        if (experienceArray != null)
        {
            for (int arrayLoop = 0; arrayLoop < experienceArray.size(); arrayLoop++)
            {

                // getAsJsonObject throws if a payload entry is not a JSON object.
                Experience exp = returnCorrectExp(eventId, experienceArray.get(arrayLoop).getAsJsonObject());
                // These assignments override whatever the payload's own eventId, triggerIdentifier
                // and triggerType gave. The response-level values win, including null when the
                // response lacks them.
                exp.eventId = eventId;
                exp.setTriggerIdentifier(triggerIdent);
                exp.setTriggerType(triggerType);
                returnArray.add(exp);
            }
        }

        return returnArray;
    }

    @NonNull
    private Experience returnCorrectExp(String eventId, @NonNull JsonObject experienceSummary)
    {
        // An unknown type falls back to ExperienceTypeCustom and so yields CustomExp. Only
        // "passive" and the empty string reach the plain Experience branch.
        ExperienceType type = ExperienceType.getExpTypeForString(Utils.getStringElem(experienceSummary, "type"));

        Experience exp;
        if (type == ExperienceType.ExperienceTypeVideo)
        {
            exp = new VideoExp(eventId, experienceSummary);
        }
        else if (type == ExperienceType.ExperienceTypeAlert)
        {
            exp = new AlertExp(eventId, experienceSummary);
        }
        else if (type == ExperienceType.ExperienceTypeImage)
        {
            exp = new ImageExp(eventId, experienceSummary);
        }
        else if (type == ExperienceType.ExperienceTypeHtml)
        {
            exp = new HtmlExp(eventId, experienceSummary);
        }
        else if (type == ExperienceType.ExperienceTypeUrl)
        {
            exp = new UrlExp(eventId, experienceSummary);
        }
        else if (type == ExperienceType.ExperienceTypeCustom)
        {
            exp = new CustomExp(eventId, experienceSummary);
        }
        else
        {
            exp = new Experience(eventId, experienceSummary);
        }

        return exp;
    }
}
