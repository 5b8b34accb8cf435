/*
 * Maps the action string of an experience payload to a constant, giving ExperienceActionUnknown
 * for anything it cannot match.
 */
package com.jalbelor.footmarkssdk;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public enum ExperienceAction
{
    @SerializedName("passive")       ExperienceActionPassive        ("passive"),
    @SerializedName("autoShow")      ExperienceActionAutoShow       ("autoShow"),
    @SerializedName("prompt")        ExperienceActionPrompt         ("prompt"),
    @SerializedName("")              ExperienceActionUnknown        ("");

    private transient String experienceAction = "";

    ExperienceAction(String action)
    {
        this.experienceAction = action;
    }

    public String getAction()  { return experienceAction; }

    @Override
    public String toString(){
        return experienceAction;
    }

    @NonNull
    public static ExperienceAction getExpActionForString(@Nullable String experienceAction){

        ExperienceAction expAction = ExperienceActionUnknown;

        if (experienceAction != null) {
            for (ExperienceAction action : ExperienceAction.values()) {
                if (action.getAction().equalsIgnoreCase(experienceAction)) {
                    return action;
                }
            }
        }

        return expAction;
    }
}
