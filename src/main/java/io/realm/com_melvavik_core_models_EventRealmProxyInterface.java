/*
 * Declares the realmGet$/realmSet$ accessor pairs used by Realm's proxy for the event model,
 * covering its scalar fields, to-one links to campus, category and location, and a to-many list of
 * ticket offers.
 */
package io.realm;

import com.melvavik.core.models.common.Location;
import com.melvavik.demo.models.CampusNew;
import com.melvavik.future.stepouts.models.Category;
import com.melvavik.future.tickets.models.TicketOffer;

import java.util.Date;

public interface com_melvavik_core_models_EventRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public int realmGet$imageId();
    public void realmSet$imageId(int value);
    public String realmGet$image();
    public void realmSet$image(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    /**
     * visitType and status are stored as raw ints, each with a separate title string beside it;
     * nothing here keeps a code and its title in step, so changing one does not update the other.
     */
    public int realmGet$visitType();
    public void realmSet$visitType(int value);
    public String realmGet$visitTypeTitle();
    public void realmSet$visitTypeTitle(String value);
    public int realmGet$status();
    public void realmSet$status(int value);
    public String realmGet$statusTitle();
    public void realmSet$statusTitle(String value);
    public String realmGet$webSite();
    public void realmSet$webSite(String value);
    public String realmGet$contactName();
    public void realmSet$contactName(String value);
    public String realmGet$contactPhone();
    public void realmSet$contactPhone(String value);
    public String realmGet$contactEmail();
    public void realmSet$contactEmail(String value);
    public boolean realmGet$liveStreaming();
    public void realmSet$liveStreaming(boolean value);
    public Date realmGet$startDate();
    public void realmSet$startDate(Date value);
    public Date realmGet$endDate();
    public void realmSet$endDate(Date value);
    public boolean realmGet$publicated();
    public void realmSet$publicated(boolean value);
    public CampusNew realmGet$campus();
    public void realmSet$campus(CampusNew value);
    /**
     * This Category comes from a different package than the one linked by the devotion accessors,
     * so the two are distinct types despite the shared name.
     */
    public Category realmGet$category();
    public void realmSet$category(Category value);
    public Location realmGet$location();
    public void realmSet$location(Location value);
    /**
     * ticketTypes is the only to-many relation in this interface, held as a RealmList of
     * TicketOffer objects.
     */
    public RealmList<TicketOffer> realmGet$ticketTypes();
    public void realmSet$ticketTypes(RealmList<TicketOffer> value);
    public String realmGet$hashTag();
    public void realmSet$hashTag(String value);
    public String realmGet$queryUri();
    public void realmSet$queryUri(String value);
    public boolean realmGet$online();
    public void realmSet$online(boolean value);
}
