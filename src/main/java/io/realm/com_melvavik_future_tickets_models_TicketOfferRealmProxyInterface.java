/*
 * Declares a realmGet$ and realmSet$ pair for each field of a ticket offer. These cover its text,
 * a float price with a currency String, counts of tickets, an availability window bounded by two
 * Dates, and a flag for showing the description.
 */
package io.realm;

import java.util.Date;

public interface com_melvavik_future_tickets_models_TicketOfferRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    /**
     * A float, so prices are held in binary floating point, not as exact decimals.
     */
    public float realmGet$price();
    public void realmSet$price(float value);
    public int realmGet$quantity();
    public void realmSet$quantity(int value);
    public int realmGet$availableTicketsCount();
    public void realmSet$availableTicketsCount(int value);
    public int realmGet$selectedCount();
    public void realmSet$selectedCount(int value);
    public String realmGet$currency();
    public void realmSet$currency(String value);
    /**
     * Together with availableTill, this bounds the availability window; both are Date references
     * and can be null.
     */
    public Date realmGet$availableFrom();
    public void realmSet$availableFrom(Date value);
    public Date realmGet$availableTill();
    public void realmSet$availableTill(Date value);
    public boolean realmGet$visibleDescription();
    public void realmSet$visibleDescription(boolean value);
}
