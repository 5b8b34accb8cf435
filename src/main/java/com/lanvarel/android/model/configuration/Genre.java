/*
 * Gson-mapped genre holding an id, a name and a Type. Equality and hash use only the id, so two
 * genres with the same id but different names or types compare equal and collide in sets and maps.
 */
package com.lanvarel.android.model.configuration;

import com.google.gson.annotations.SerializedName;
import com.lanvarel.android.model.BaseModel;

public class Genre extends BaseModel
{
    public enum Type
    {
        Digital,
        PhysicalMovie
    }

    @SerializedName ("id")
    private int m_id;

    @SerializedName ("name")
    private String m_name;

    @SerializedName ("type")
    private Type m_type;

    /**
     * The Integer id is unboxed into an int field, so a null id throws NullPointerException.
     */
    public Genre (Integer id, String name, Type type)
    {
        m_id = id;
        m_name = name;
        m_type = type;
    }

    @Override
    public boolean equals (Object other)
    {
        return ((other instanceof Genre) && (m_id == ((Genre)other).id ()));
    }

    @Override
    public int hashCode ()
    {
        return m_id;
    }

    public int id ()
    {
        return m_id;
    }

    public String name ()
    {
        return m_name;
    }

    public Type type ()
    {
        return m_type;
    }
}
