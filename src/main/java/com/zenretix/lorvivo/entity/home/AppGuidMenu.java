/*
 * Serializable holder of an offer's title, price and summary, all kept as strings.
 */
package com.zenretix.lorvivo.entity.home;

import java.io.Serializable;

/**
 * Offer shown on the empty page. price is kept as text, so both 99 and "99.50" from the server
 * are read as they are.
 */
public class AppGuidMenu implements Serializable {

    private String title;
    /**
     * A String, so arithmetic or comparison needs parsing first, e.g. new BigDecimal("99.50"); a
     * non-numeric value then throws NumberFormatException.
     */
    private String price;
    private String summary;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getSummary() {
        return summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
