/*
 * Models an event as a Realm model object with an integer primary key, doubling as a Parcelable
 * for passing between Android components and as a content record for the player library. The
 * content-record methods map onto event data: the contact name stands in for the author, the start
 * time for the date and the stored image path for the cover of any kind. Parceling writes a fixed
 * sequence of fields in writeToParcel that the Parcel constructor reads back in the same order,
 * and compareTo orders events by descending id.
 */
package com.melvavik.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.melvavik.core.models.common.Author;
import com.melvavik.core.models.common.Location;
import com.melvavik.demo.models.CampusNew;
import com.melvavik.future.stepouts.models.Category;
import com.melvavik.future.tickets.models.TicketOffer;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_melvavik_core_models_EventRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

import su.calvarel.player.IAuthor;
import su.calvarel.player.IContentRecord;

@RealmClass
public class Event implements Comparable<Event>, IContentRecord, RealmModel, Parcelable,
        com_melvavik_core_models_EventRealmProxyInterface {

    /**
     * ID Of event in system
     */
    @PrimaryKey
    public int id;

    /**
     * Campus of event
     */
    public CampusNew campus;

    /**
     * Category of this event
     */
    public Category category;

    /**
     * Location of the place where event will be held
     */
    public Location location;

    /**
     * List of available tickets types
     */
    public RealmList<TicketOffer> ticketTypes;

    /**
     * Type of visit
     */
    public int visitType;

    /**
     * Is online event?
     */
    public boolean online;

    /**
     * Is live streaming available for that event?
     */
    public boolean liveStreaming;

    /**
     * The full name of contact person
     */
    public String contactName;

    /**
     * The phone of contact person
     */
    public String contactPhone;

    /**
     * The email of contact person
     */
    public String contactEmail;

    /**
     * The URL address of event in internet
     */
    public String webSite;

    /**
     * The string represents hash tag of event
     */
    public String hashTag;

    /**
     * Time when the event will start
     */
    public Date startDate;

    /**
     * Time when the event will end
     */
    public Date endDate;

    /**
     * Status of event
     */
    public int status;

    /**
     * Title of event
     */
    public String title;

    /**
     * Description of event
     */
    public String description;

    /**
     * Status text of event
     */
    public String statusTitle;

    /**
     * Boolean flag kept through its accessor pair and carried across the parcel as a single byte.
     */
    public boolean publicated;

    /**
     * Path to image from event
     */
    public String image;

    /**
     * Id of image attached to event
     */
    public int imageId;

    /**
     * Title of visit type
     */
    public String visitTypeTitle;

    /**
     * Stored and read only through its accessor pair; the parcel methods neither write nor read
     * it, so a copy rebuilt from a parcel holds null here.
     */
    public String queryUri;

    /**
     * Injects the Realm object context when the instance is a proxy subclass; a plain instance
     * skips the step.
     */
    public Event() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; inserting or moving one read
     * without the matching write misaligns every value after it. Campus is not part of this
     * sequence and stays null in the rebuilt object.
     */
    public Event(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$id(in.readInt());
        this.realmSet$category((Category) in.readParcelable(Category.class.getClassLoader()));
        this.realmSet$location((Location) in.readParcelable(Location.class.getClassLoader()));
        // Parcel.readList appends into the list it is given, so an empty RealmList must be in
        // place before the read fills it with TicketOffer items.
        this.realmSet$ticketTypes(new RealmList<TicketOffer>());
        in.readList(realmGet$ticketTypes(), TicketOffer.class.getClassLoader());
        this.realmSet$visitType(in.readInt());
        // Booleans arrive as single bytes; any nonzero byte counts as true.
        this.realmSet$online(in.readByte() != 0);
        this.realmSet$liveStreaming(in.readByte() != 0);
        this.realmSet$contactName(in.readString());
        this.realmSet$contactPhone(in.readString());
        this.realmSet$contactEmail(in.readString());
        this.realmSet$webSite(in.readString());
        this.realmSet$hashTag(in.readString());
        // -1 marks a missing date
        long startTime = in.readLong();
        // A stored -1 comes back as null rather than a Date; any other long, for example 5000,
        // becomes new Date(5000).
        this.realmSet$startDate(startTime != -1 ? new Date(startTime) : null);
        long endTime = in.readLong();
        this.realmSet$endDate(endTime != -1 ? new Date(endTime) : null);
        this.realmSet$status(in.readInt());
        this.realmSet$title(in.readString());
        this.realmSet$description(in.readString());
        this.realmSet$statusTitle(in.readString());
        this.realmSet$publicated(in.readByte() != 0);
        this.realmSet$image(in.readString());
        this.realmSet$imageId(in.readInt());
        this.realmSet$visitTypeTitle(in.readString());
    }

    /**
     * Creator Android uses to rebuild Event objects and typed arrays from a parcel.
     */
    public static final Creator<Event> CREATOR = new Creator<Event>() {
        @Override
        public Event createFromParcel(Parcel in) {
            return new Event(in);
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };

    @Override
    public int getId() {
        return realmGet$id();
    }

    @Override
    public String getTitle() {
        return realmGet$title();
    }

    @Override
    public String getDescription() {
        return realmGet$description();
    }

    /**
     * Passes the contact name to Author.wrap and returns its result on each call; the event keeps
     * no separate author field.
     */
    @Override
    public IAuthor getAuthor() {
        return Author.wrap(realmGet$contactName());
    }

    /**
     * The start time serves as the record's date, so getDate and getStartDate return the same
     * value, null when no start was set.
     */
    @Override
    public Date getDate() {
        return realmGet$startDate();
    }

    /**
     * Start and end are independent nullable Dates; nothing here checks that the end follows the
     * start.
     */
    public Date getStartDate() {
        return realmGet$startDate();
    }

    public Date getEndDate() {
        return realmGet$endDate();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the layout the Parcel constructor reads back: id, category, location, ticket list,
     * visit type, flags, contact details, web site, hash tag, start and end as longs with -1 for
     * null, then status, text, the publicated flag, image, image id and visit type title. The
     * flags argument i is forwarded to the nested parcelables.
     */
    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeInt(realmGet$id());
        out.writeParcelable(realmGet$category(), i);
        out.writeParcelable(realmGet$location(), i);
        // writeList records the list length followed by each TicketOffer, which the constructor's
        // readList then appends into its fresh RealmList.
        out.writeList(realmGet$ticketTypes());
        out.writeInt(realmGet$visitType());
        out.writeByte((byte) (realmGet$online() ? 1 : 0));
        out.writeByte((byte) (realmGet$liveStreaming() ? 1 : 0));
        out.writeString(realmGet$contactName());
        out.writeString(realmGet$contactPhone());
        out.writeString(realmGet$contactEmail());
        out.writeString(realmGet$webSite());
        out.writeString(realmGet$hashTag());
        out.writeLong(null != realmGet$startDate() ? realmGet$startDate().getTime() : -1);
        out.writeLong(null != realmGet$endDate() ? realmGet$endDate().getTime() : -1);
        out.writeInt(realmGet$status());
        out.writeString(realmGet$title());
        out.writeString(realmGet$description());
        out.writeString(realmGet$statusTitle());
        out.writeByte((byte) (realmGet$publicated() ? 1 : 0));
        out.writeString(realmGet$image());
        out.writeInt(realmGet$imageId());
        out.writeString(realmGet$visitTypeTitle());
    }

    /**
     * The cover kind is ignored; every kind gets the same stored image path, or null when none is
     * stored.
     */
    @Override
    public String getCoverURI(COVER cover) {
        return realmGet$image();
    }

    /**
     * Sorts in descending id order: comparing an event with id 5 against one with id 9 gives 9 - 5
     * = 4, a positive result, so id 5 sorts after id 9; equal ids give 0.
     */
    @Override
    public int compareTo(@NonNull Event another) {
        return another.realmGet$id() - this.realmGet$id();
    }

    /**
     * Accessor pairs for the Realm proxy interface; on a plain instance they read and write the
     * public fields directly, and the accessors above that touch event data go through them.
     */
    @Override
    public CampusNew realmGet$campus() {
        return campus;
    }

    @Override
    public Category realmGet$category() {
        return category;
    }

    @Override
    public String realmGet$contactEmail() {
        return contactEmail;
    }

    @Override
    public String realmGet$contactName() {
        return contactName;
    }

    @Override
    public String realmGet$contactPhone() {
        return contactPhone;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public Date realmGet$endDate() {
        return endDate;
    }

    @Override
    public String realmGet$hashTag() {
        return hashTag;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public int realmGet$imageId() {
        return imageId;
    }

    @Override
    public boolean realmGet$liveStreaming() {
        return liveStreaming;
    }

    @Override
    public Location realmGet$location() {
        return location;
    }

    @Override
    public boolean realmGet$online() {
        return online;
    }

    @Override
    public boolean realmGet$publicated() {
        return publicated;
    }

    @Override
    public String realmGet$queryUri() {
        return queryUri;
    }

    @Override
    public Date realmGet$startDate() {
        return startDate;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$statusTitle() {
        return statusTitle;
    }

    @Override
    public RealmList<TicketOffer> realmGet$ticketTypes() {
        return ticketTypes;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public int realmGet$visitType() {
        return visitType;
    }

    @Override
    public String realmGet$visitTypeTitle() {
        return visitTypeTitle;
    }

    @Override
    public String realmGet$webSite() {
        return webSite;
    }

    @Override
    public void realmSet$campus(CampusNew campus) {
        this.campus = campus;
    }

    @Override
    public void realmSet$category(Category category) {
        this.category = category;
    }

    @Override
    public void realmSet$contactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    @Override
    public void realmSet$contactName(String contactName) {
        this.contactName = contactName;
    }

    @Override
    public void realmSet$contactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$endDate(Date endDate) {
        this.endDate = endDate;
    }

    @Override
    public void realmSet$hashTag(String hashTag) {
        this.hashTag = hashTag;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public void realmSet$imageId(int imageId) {
        this.imageId = imageId;
    }

    @Override
    public void realmSet$liveStreaming(boolean liveStreaming) {
        this.liveStreaming = liveStreaming;
    }

    @Override
    public void realmSet$location(Location location) {
        this.location = location;
    }

    @Override
    public void realmSet$online(boolean online) {
        this.online = online;
    }

    @Override
    public void realmSet$publicated(boolean publicated) {
        this.publicated = publicated;
    }

    @Override
    public void realmSet$queryUri(String queryUri) {
        this.queryUri = queryUri;
    }

    @Override
    public void realmSet$startDate(Date startDate) {
        this.startDate = startDate;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }

    @Override
    public void realmSet$statusTitle(String statusTitle) {
        this.statusTitle = statusTitle;
    }

    @Override
    public void realmSet$ticketTypes(RealmList<TicketOffer> ticketTypes) {
        this.ticketTypes = ticketTypes;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$visitType(int visitType) {
        this.visitType = visitType;
    }

    @Override
    public void realmSet$visitTypeTitle(String visitTypeTitle) {
        this.visitTypeTitle = visitTypeTitle;
    }

    @Override
    public void realmSet$webSite(String webSite) {
        this.webSite = webSite;
    }
}
