/*
 * Lists experience kinds by their payload strings and resolves a string to one of these constants.
 */
package com.jalbelor.footmarkssdk;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public enum ExperienceType
{
    //this enum is used to help determine what the experience should look like and how it will be displayed
    @SerializedName("custom")    ExperienceTypeCustom        ("custom"),
    @SerializedName("video")     ExperienceTypeVideo         ("video"),
    @SerializedName("image")     ExperienceTypeImage         ("image"),
    @SerializedName("alert")     ExperienceTypeAlert         ("alert"),
    @SerializedName("passive")   ExperienceTypePassive       ("passive"),
    @SerializedName("html")      ExperienceTypeHtml          ("html"),
    @SerializedName("url")       ExperienceTypeUrl         ("url"),
    @SerializedName("")          ExperienceTypeUnknown       ("");

    private transient String experienceType = "";

    ExperienceType(String type)
    {
        this.experienceType = type;
    }

    public String getType()  { return experienceType; }

    @Override
    public String toString(){
        return experienceType;
    }

    @NonNull
    public static ExperienceType getExpTypeForString(@Nullable String experienceType){

        ExperienceType expType = ExperienceTypeCustom; // this can be the default value

        if (experienceType != null)
        {
            for (ExperienceType type : ExperienceType.values())
            {
                if (type.getType().equalsIgnoreCase(experienceType))
                {
                    return type;
                }
            }
        }

        return expType;
    }
}
