package com.lanvarel.android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One product of a kiosk's inventory: the title id and whether the kiosk has it in stock.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Products {

    private Integer id;
    private boolean stock;

    public Integer getId() { return id; }

    public void setId(Integer id) { this.id = id; }

    public boolean getStock() { return stock; }

    public void setStock(boolean stock) { this.stock = stock; }
}
