/*
 * Routes Realm's type-independent operations to per-model proxy classes for a fixed set of
 * thirty-three model types. MODEL_CLASSES and the expected schema map describe which classes
 * exist. Each other method takes either a Class or an object, finds the model class through a
 * chain of Class.equals tests, and forwards the call to the matching static method of that model's
 * proxy class in io.realm. Objects read from a Realm arrive as proxy subclasses, so the
 * object-based methods first step up to the superclass to recover the model type. newInstance is
 * the one method that touches shared state: it fills the per-thread object context and clears it
 * in a finally block.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@RealmModule
public class RealmLibraryModuleMediator extends RealmProxyMediator {

    /**
     * Holds the fixed set of model classes this module covers. It is built once in the static
     * initializer below and handed out by getModelClasses. Membership is by Class identity, so the
     * two unrelated Author classes and the two unrelated Category classes are separate members
     * even though their simple names match. The set is backed by a HashSet, so its iteration order
     * is not defined, and nothing in this class depends on that order.
     */
    public static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The initial capacity of 33 equals the number of add calls that follow. HashSet rounds 33
        // up to a 64-slot table with the default 0.75 load factor, which gives a resize threshold
        // of 48. Filling the set with 33 classes therefore never triggers a rehash. If more models
        // are added later, a capacity that is too small only costs a resize, not correctness.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(33);
        // The common Author is first here and first in every dispatch chain below, so a lookup for
        // it needs a single comparison.
        modelClasses.add(com.melvavik.core.models.common.Author.class);
        modelClasses.add(com.melvavik.core.models.common.CmsPage.class);
        modelClasses.add(com.melvavik.core.models.common.Location.class);
        modelClasses.add(com.melvavik.core.models.common.Media.class);
        modelClasses.add(com.melvavik.core.models.common.Social.class);
        modelClasses.add(com.melvavik.core.models.Devotion.class);
        modelClasses.add(com.melvavik.core.models.Event.class);
        modelClasses.add(com.melvavik.core.models.groups.Category.class);
        modelClasses.add(com.melvavik.core.models.ministries.MinistryChildren.class);
        modelClasses.add(com.melvavik.core.models.ministries.MinistryItem.class);
        modelClasses.add(com.melvavik.core.models.News.class);
        modelClasses.add(com.melvavik.core.models.Post.class);
        modelClasses.add(com.melvavik.core.models.SeenInfo.class);
        modelClasses.add(com.melvavik.core.models.sermons.BookmarkRecord.class);
        modelClasses.add(com.melvavik.core.models.sermons.DownloadRecord.class);
        modelClasses.add(com.melvavik.core.models.sermons.ImageArtwork.class);
        modelClasses.add(com.melvavik.core.models.sermons.SeenRecord.class);
        modelClasses.add(com.melvavik.core.models.sermons.SerieInfo.class);
        modelClasses.add(com.melvavik.core.models.sermons.Series.class);
        modelClasses.add(com.melvavik.core.models.sermons.VideoArtwork.class);
        // This is a second class named Author, from the sermons module package, and it is distinct
        // from the common Author added first. The set keeps both because Class equality is by
        // identity, not by simple name. The two are told apart everywhere below by their fully
        // qualified names. getSimpleClassNameImpl also gives them different stored names.
        modelClasses.add(com.melvavik.core.modules.sermons.Author.class);
        modelClasses.add(com.melvavik.core.modules.sermons.DownloadInfo.class);
        modelClasses.add(com.melvavik.core.modules.sermons.FavoriteRecord.class);
        modelClasses.add(com.melvavik.core.modules.sermons.ImageIcons.class);
        modelClasses.add(com.melvavik.core.modules.sermons.Sermon.class);
        modelClasses.add(com.melvavik.demo.models.CampusNew.class);
        modelClasses.add(com.melvavik.future.outreaches.models.Outreach.class);
        modelClasses.add(com.melvavik.future.outreaches.OutreachCategory.class);
        // This is another class named Category, separate from the groups Category added earlier.
        // As with the two Author classes, each has its own proxy, its own ColumnInfo type and its
        // own stored name.
        modelClasses.add(com.melvavik.future.stepouts.models.Category.class);
        modelClasses.add(com.melvavik.future.stepouts.models.Stepout.class);
        modelClasses.add(com.melvavik.future.testimonials.models.Testimonial.class);
        modelClasses.add(com.melvavik.future.testimonials.models.TestimonialsCategory.class);
        // TicketOffer is the last entry here and last in each chain. A dispatch for it runs
        // through all 32 earlier comparisons before matching, so it is the slowest lookup, while
        // the common Author is the fastest.
        modelClasses.add(com.melvavik.future.tickets.models.TicketOffer.class);
        // Wrapping the set in an unmodifiable view makes add, remove or clear through
        // MODEL_CLASSES throw UnsupportedOperationException. Callers of getModelClasses therefore
        // cannot change which types the mediator reports. The local modelClasses reference never
        // leaves the static block, so the view is the only path to the underlying set after class
        // initialization.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds the expected object schema for each model class, keyed by the same classes as
     * MODEL_CLASSES. Each value comes from the static getExpectedObjectSchemaInfo of that model's
     * proxy, so the proxies alone define the column layouts described here. This method only
     * gathers them into one map.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // The map is sized at 33 for the 33 entries put below. As with the set, HashMap rounds
        // this to 64 buckets with a resize threshold of 48, so no rehash happens while the map
        // fills.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(33);
        // Each put pairs a model class with its proxy's expected schema. A class that is in
        // MODEL_CLASSES but missing here would have no entry in the returned map, so the two lists
        // need to be edited together.
        infoMap.put(com.melvavik.core.models.common.Author.class, io.realm.com_melvavik_core_models_common_AuthorRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.melvavik.core.models.common.CmsPage.class, io.realm.com_melvavik_core_models_common_CmsPageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.melvavik.core.models.common.Location.class, io.realm.com_melvavik_core_models_common_LocationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.melvavik.core.models.common.Media.class, io.realm.com_melvavik_core_models_common_MediaRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.melvavik.core.models.common.Social.class, io.realm.com_melvavik_core_models_common_SocialRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.melvavik.core.models.Devotion.class, io.realm.com_melvavik_core_models_DevotionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.melvavik.core.models.Event.class, io.realm.com_melvavik_core_models_EventRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.melvavik.core.models.groups.Category.class, io.realm.com_melvavik_core_models_groups_CategoryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.melvavik.core.models.ministries.MinistryChildren.class, io.realm.com_melvavik_core_models_ministries_MinistryChildrenRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.melvavik.core.models.ministries.MinistryItem.class, io.realm.com_melvavik_core_models_ministries_MinistryItemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.melvavik.core.models.News.class, io.realm.com_melvavik_core_models_NewsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.melvavik.core.models.Post.class, io.realm.com_melvavik_core_models_PostRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.melvavik.core.models.SeenInfo.class, io.realm.com_melvavik_core_models_SeenInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.melvavik.core.models.sermons.BookmarkRecord.class, io.realm.com_melvavik_core_models_sermons_BookmarkRecordRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.melvavik.core.models.sermons.DownloadRecord.class, io.realm.com_melvavik_core_models_sermons_DownloadRecordRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.melvavik.core.models.sermons.ImageArtwork.class, io.realm.com_melvavik_core_models_sermons_ImageArtworkRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.melvavik.core.models.sermons.SeenRecord.class, io.realm.com_melvavik_core_models_sermons_SeenRecordRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.melvavik.core.models.sermons.SerieInfo.class, io.realm.com_melvavik_core_models_sermons_SerieInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.melvavik.core.models.sermons.Series.class, io.realm.com_melvavik_core_models_sermons_SeriesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.melvavik.core.models.sermons.VideoArtwork.class, io.realm.com_melvavik_core_models_sermons_VideoArtworkRealmProxy.getExpectedObjectSchemaInfo());
        // The sermons Author maps to its own proxy, separate from the common Author entry above.
        // HashMap keys are compared by Class equality, so neither entry overwrites the other, and
        // the map ends up with 33 entries.
        infoMap.put(com.melvavik.core.modules.sermons.Author.class, io.realm.com_melvavik_core_modules_sermons_AuthorRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.melvavik.core.modules.sermons.DownloadInfo.class, io.realm.com_melvavik_core_modules_sermons_DownloadInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.melvavik.core.modules.sermons.FavoriteRecord.class, io.realm.com_melvavik_core_modules_sermons_FavoriteRecordRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.melvavik.core.modules.sermons.ImageIcons.class, io.realm.com_melvavik_core_modules_sermons_ImageIconsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.melvavik.core.modules.sermons.Sermon.class, io.realm.com_melvavik_core_modules_sermons_SermonRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.melvavik.demo.models.CampusNew.class, io.realm.com_melvavik_demo_models_CampusNewRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.melvavik.future.outreaches.models.Outreach.class, io.realm.com_melvavik_future_outreaches_models_OutreachRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.melvavik.future.outreaches.OutreachCategory.class, io.realm.com_melvavik_future_outreaches_OutreachCategoryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.melvavik.future.stepouts.models.Category.class, io.realm.com_melvavik_future_stepouts_models_CategoryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.melvavik.future.stepouts.models.Stepout.class, io.realm.com_melvavik_future_stepouts_models_StepoutRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.melvavik.future.testimonials.models.Testimonial.class, io.realm.com_melvavik_future_testimonials_models_TestimonialRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.melvavik.future.testimonials.models.TestimonialsCategory.class, io.realm.com_melvavik_future_testimonials_models_TestimonialsCategoryRealmProxy.getExpectedObjectSchemaInfo());
        // This is the last of the 33 puts, matching the 33 classes in MODEL_CLASSES one for one.
        infoMap.put(com.melvavik.future.tickets.models.TicketOffer.class, io.realm.com_melvavik_future_tickets_models_TicketOfferRealmProxy.getExpectedObjectSchemaInfo());
        // A new HashMap is built and returned on every call, and it is not wrapped. A caller that
        // changes the returned map affects only its own copy and not the result of later calls.
        return infoMap;
    }

    /**
     * Creates the column information for one model class from the given schema info. The actual
     * work is done by that model's proxy in its static createColumnInfo. This method only selects
     * the proxy and returns the result typed as the base ColumnInfo.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // checkClass is inherited from RealmProxyMediator and validates clazz against this module
        // before any branch is tried. If it rejects clazz, no proxy method runs.
        checkClass(clazz);

        // Each branch compares with Class.equals, which for Class objects is identity, so a
        // subclass of a listed model does not match its parent's branch. Because every listed
        // class is distinct, at most one branch can be true, and the chain order only affects how
        // many comparisons run. For example, a TicketOffer lookup makes 33 comparisons, while a
        // common Author lookup makes one.
        if (clazz.equals(com.melvavik.core.models.common.Author.class)) {
            // schemaInfo is passed through unchanged, and the ColumnInfo that the proxy builds is
            // returned as is, without wrapping or caching here.
            return io.realm.com_melvavik_core_models_common_AuthorRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.melvavik.core.models.common.CmsPage.class)) {
            return io.realm.com_melvavik_core_models_common_CmsPageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.melvavik.core.models.common.Location.class)) {
            return io.realm.com_melvavik_core_models_common_LocationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.melvavik.core.models.common.Media.class)) {
            return io.realm.com_melvavik_core_models_common_MediaRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.melvavik.core.models.common.Social.class)) {
            return io.realm.com_melvavik_core_models_common_SocialRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.melvavik.core.models.Devotion.class)) {
            return io.realm.com_melvavik_core_models_DevotionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.melvavik.core.models.Event.class)) {
            return io.realm.com_melvavik_core_models_EventRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.melvavik.core.models.groups.Category.class)) {
            return io.realm.com_melvavik_core_models_groups_CategoryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.melvavik.core.models.ministries.MinistryChildren.class)) {
            return io.realm.com_melvavik_core_models_ministries_MinistryChildrenRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.melvavik.core.models.ministries.MinistryItem.class)) {
            return io.realm.com_melvavik_core_models_ministries_MinistryItemRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.melvavik.core.models.News.class)) {
            return io.realm.com_melvavik_core_models_NewsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.melvavik.core.models.Post.class)) {
            return io.realm.com_melvavik_core_models_PostRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.melvavik.core.models.SeenInfo.class)) {
            return io.realm.com_melvavik_core_models_SeenInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.melvavik.core.models.sermons.BookmarkRecord.class)) {
            return io.realm.com_melvavik_core_models_sermons_BookmarkRecordRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.melvavik.core.models.sermons.DownloadRecord.class)) {
            return io.realm.com_melvavik_core_models_sermons_DownloadRecordRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.melvavik.core.models.sermons.ImageArtwork.class)) {
            return io.realm.com_melvavik_core_models_sermons_ImageArtworkRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.melvavik.core.models.sermons.SeenRecord.class)) {
            return io.realm.com_melvavik_core_models_sermons_SeenRecordRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.melvavik.core.models.sermons.SerieInfo.class)) {
            return io.realm.com_melvavik_core_models_sermons_SerieInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.melvavik.core.models.sermons.Series.class)) {
            return io.realm.com_melvavik_core_models_sermons_SeriesRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.melvavik.core.models.sermons.VideoArtwork.class)) {
            return io.realm.com_melvavik_core_models_sermons_VideoArtworkRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.melvavik.core.modules.sermons.Author.class)) {
            return io.realm.com_melvavik_core_modules_sermons_AuthorRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.melvavik.core.modules.sermons.DownloadInfo.class)) {
            return io.realm.com_melvavik_core_modules_sermons_DownloadInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.melvavik.core.modules.sermons.FavoriteRecord.class)) {
            return io.realm.com_melvavik_core_modules_sermons_FavoriteRecordRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.melvavik.core.modules.sermons.ImageIcons.class)) {
            return io.realm.com_melvavik_core_modules_sermons_ImageIconsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.melvavik.core.modules.sermons.Sermon.class)) {
            return io.realm.com_melvavik_core_modules_sermons_SermonRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.melvavik.demo.models.CampusNew.class)) {
            return io.realm.com_melvavik_demo_models_CampusNewRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.melvavik.future.outreaches.models.Outreach.class)) {
            return io.realm.com_melvavik_future_outreaches_models_OutreachRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.melvavik.future.outreaches.OutreachCategory.class)) {
            return io.realm.com_melvavik_future_outreaches_OutreachCategoryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.melvavik.future.stepouts.models.Category.class)) {
            return io.realm.com_melvavik_future_stepouts_models_CategoryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.melvavik.future.stepouts.models.Stepout.class)) {
            return io.realm.com_melvavik_future_stepouts_models_StepoutRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.melvavik.future.testimonials.models.Testimonial.class)) {
            return io.realm.com_melvavik_future_testimonials_models_TestimonialRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.melvavik.future.testimonials.models.TestimonialsCategory.class)) {
            return io.realm.com_melvavik_future_testimonials_models_TestimonialsCategoryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.melvavik.future.tickets.models.TicketOffer.class)) {
            // For the last listed class the chain has already made 32 failed comparisons; anything
            // that fails this one too goes to the else.
            return io.realm.com_melvavik_future_tickets_models_TicketOfferRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached only when clazz matches none of the branches above.
            // getMissingProxyClassException returns an exception, and this throw statement raises
            // it. That also lets the compiler see that the method either returns or throws on
            // every path.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the name under which a model class is stored in the schema. Most names equal the
     * Java simple name. The exceptions are the common Author and the groups Category, which are
     * stored as realmAuthor and realmCategory. That leaves the plain names Author and Category for
     * the sermons Author and the stepouts Category.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // The name lookup starts with the same module check as createColumnInfo, so only module
        // classes reach the string chain.
        checkClass(clazz);

        if (clazz.equals(com.melvavik.core.models.common.Author.class)) {
            // This name carries a prefix because the sermons Author further down is stored as
            // plain Author. Two model classes with the same stored name would collide in one
            // schema, so these strings need to stay distinct. Changing either string also changes
            // the name the schema records for that class.
            return "realmAuthor";
        } else if (clazz.equals(com.melvavik.core.models.common.CmsPage.class)) {
            return "CmsPage";
        } else if (clazz.equals(com.melvavik.core.models.common.Location.class)) {
            return "Location";
        } else if (clazz.equals(com.melvavik.core.models.common.Media.class)) {
            return "Media";
        } else if (clazz.equals(com.melvavik.core.models.common.Social.class)) {
            return "Social";
        } else if (clazz.equals(com.melvavik.core.models.Devotion.class)) {
            return "Devotion";
        } else if (clazz.equals(com.melvavik.core.models.Event.class)) {
            return "Event";
        } else if (clazz.equals(com.melvavik.core.models.groups.Category.class)) {
            // The groups Category takes the prefixed name so that the stepouts Category can use
            // plain Category. The same uniqueness rule applies here as for realmAuthor.
            return "realmCategory";
        } else if (clazz.equals(com.melvavik.core.models.ministries.MinistryChildren.class)) {
            return "MinistryChildren";
        } else if (clazz.equals(com.melvavik.core.models.ministries.MinistryItem.class)) {
            return "MinistryItem";
        } else if (clazz.equals(com.melvavik.core.models.News.class)) {
            return "News";
        } else if (clazz.equals(com.melvavik.core.models.Post.class)) {
            return "Post";
        } else if (clazz.equals(com.melvavik.core.models.SeenInfo.class)) {
            return "SeenInfo";
        } else if (clazz.equals(com.melvavik.core.models.sermons.BookmarkRecord.class)) {
            return "BookmarkRecord";
        } else if (clazz.equals(com.melvavik.core.models.sermons.DownloadRecord.class)) {
            return "DownloadRecord";
        } else if (clazz.equals(com.melvavik.core.models.sermons.ImageArtwork.class)) {
            return "ImageArtwork";
        } else if (clazz.equals(com.melvavik.core.models.sermons.SeenRecord.class)) {
            return "SeenRecord";
        } else if (clazz.equals(com.melvavik.core.models.sermons.SerieInfo.class)) {
            return "SerieInfo";
        } else if (clazz.equals(com.melvavik.core.models.sermons.Series.class)) {
            return "Series";
        } else if (clazz.equals(com.melvavik.core.models.sermons.VideoArtwork.class)) {
            return "VideoArtwork";
        } else if (clazz.equals(com.melvavik.core.modules.sermons.Author.class)) {
            // The plain name Author belongs to the sermons Author class, not to the common Author
            // at the top of this chain, which is stored as realmAuthor.
            return "Author";
        } else if (clazz.equals(com.melvavik.core.modules.sermons.DownloadInfo.class)) {
            return "DownloadInfo";
        } else if (clazz.equals(com.melvavik.core.modules.sermons.FavoriteRecord.class)) {
            return "FavoriteRecord";
        } else if (clazz.equals(com.melvavik.core.modules.sermons.ImageIcons.class)) {
            return "ImageIcons";
        } else if (clazz.equals(com.melvavik.core.modules.sermons.Sermon.class)) {
            return "Sermon";
        } else if (clazz.equals(com.melvavik.demo.models.CampusNew.class)) {
            return "CampusNew";
        } else if (clazz.equals(com.melvavik.future.outreaches.models.Outreach.class)) {
            return "Outreach";
        } else if (clazz.equals(com.melvavik.future.outreaches.OutreachCategory.class)) {
            return "OutreachCategory";
        } else if (clazz.equals(com.melvavik.future.stepouts.models.Category.class)) {
            // The plain name Category belongs to the stepouts Category. The groups Category is
            // stored as realmCategory, so the two names do not collide.
            return "Category";
        } else if (clazz.equals(com.melvavik.future.stepouts.models.Stepout.class)) {
            return "Stepout";
        } else if (clazz.equals(com.melvavik.future.testimonials.models.Testimonial.class)) {
            return "Testimonial";
        } else if (clazz.equals(com.melvavik.future.testimonials.models.TestimonialsCategory.class)) {
            return "TestimonialsCategory";
        } else if (clazz.equals(com.melvavik.future.tickets.models.TicketOffer.class)) {
            return "TicketOffer";
        } else {
            // A class that passes checkClass but has no name entry ends here. Keeping this chain
            // in step with MODEL_CLASSES prevents that from happening.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates a proxy object bound to an existing row. The realm, row, column info, default-value
     * flag and excluded field list are not constructor arguments. Instead they travel through the
     * object context, which is filled before the proxy is constructed and cleared after. The
     * caller names the model class, and the matching proxy class is constructed and returned typed
     * as that model.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // BaseRealm.objectContext is read once here, and Realm keeps that context per thread. The
        // same instance is set below and cleared in finally, so both calls act on one object.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm arrives as Object and is cast to BaseRealm here. Passing anything else
            // fails with ClassCastException before any proxy exists, and finally still clears the
            // context. acceptDefaultValue and excludeFields are stored with the row for the
            // proxy's use; this method does not read them itself.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass runs inside the try block, so even if it rejects clazz, the finally block
            // still clears the context that was just set.
            checkClass(clazz);

            if (clazz.equals(com.melvavik.core.models.common.Author.class)) {
                // clazz.cast succeeds because the proxy class is a subclass of the requested model
                // class. The cast returns the same object typed as E. The context is filled before
                // this constructor runs and cleared only after it returns, so the context is in
                // place for the whole construction.
                return clazz.cast(new io.realm.com_melvavik_core_models_common_AuthorRealmProxy());
            } else if (clazz.equals(com.melvavik.core.models.common.CmsPage.class)) {
                return clazz.cast(new io.realm.com_melvavik_core_models_common_CmsPageRealmProxy());
            } else if (clazz.equals(com.melvavik.core.models.common.Location.class)) {
                return clazz.cast(new io.realm.com_melvavik_core_models_common_LocationRealmProxy());
            } else if (clazz.equals(com.melvavik.core.models.common.Media.class)) {
                return clazz.cast(new io.realm.com_melvavik_core_models_common_MediaRealmProxy());
            } else if (clazz.equals(com.melvavik.core.models.common.Social.class)) {
                return clazz.cast(new io.realm.com_melvavik_core_models_common_SocialRealmProxy());
            } else if (clazz.equals(com.melvavik.core.models.Devotion.class)) {
                return clazz.cast(new io.realm.com_melvavik_core_models_DevotionRealmProxy());
            } else if (clazz.equals(com.melvavik.core.models.Event.class)) {
                return clazz.cast(new io.realm.com_melvavik_core_models_EventRealmProxy());
            } else if (clazz.equals(com.melvavik.core.models.groups.Category.class)) {
                return clazz.cast(new io.realm.com_melvavik_core_models_groups_CategoryRealmProxy());
            } else if (clazz.equals(com.melvavik.core.models.ministries.MinistryChildren.class)) {
                return clazz.cast(new io.realm.com_melvavik_core_models_ministries_MinistryChildrenRealmProxy());
            } else if (clazz.equals(com.melvavik.core.models.ministries.MinistryItem.class)) {
                return clazz.cast(new io.realm.com_melvavik_core_models_ministries_MinistryItemRealmProxy());
            } else if (clazz.equals(com.melvavik.core.models.News.class)) {
                return clazz.cast(new io.realm.com_melvavik_core_models_NewsRealmProxy());
            } else if (clazz.equals(com.melvavik.core.models.Post.class)) {
                return clazz.cast(new io.realm.com_melvavik_core_models_PostRealmProxy());
            } else if (clazz.equals(com.melvavik.core.models.SeenInfo.class)) {
                return clazz.cast(new io.realm.com_melvavik_core_models_SeenInfoRealmProxy());
            } else if (clazz.equals(com.melvavik.core.models.sermons.BookmarkRecord.class)) {
                return clazz.cast(new io.realm.com_melvavik_core_models_sermons_BookmarkRecordRealmProxy());
            } else if (clazz.equals(com.melvavik.core.models.sermons.DownloadRecord.class)) {
                return clazz.cast(new io.realm.com_melvavik_core_models_sermons_DownloadRecordRealmProxy());
            } else if (clazz.equals(com.melvavik.core.models.sermons.ImageArtwork.class)) {
                return clazz.cast(new io.realm.com_melvavik_core_models_sermons_ImageArtworkRealmProxy());
            } else if (clazz.equals(com.melvavik.core.models.sermons.SeenRecord.class)) {
                return clazz.cast(new io.realm.com_melvavik_core_models_sermons_SeenRecordRealmProxy());
            } else if (clazz.equals(com.melvavik.core.models.sermons.SerieInfo.class)) {
                return clazz.cast(new io.realm.com_melvavik_core_models_sermons_SerieInfoRealmProxy());
            } else if (clazz.equals(com.melvavik.core.models.sermons.Series.class)) {
                return clazz.cast(new io.realm.com_melvavik_core_models_sermons_SeriesRealmProxy());
            } else if (clazz.equals(com.melvavik.core.models.sermons.VideoArtwork.class)) {
                return clazz.cast(new io.realm.com_melvavik_core_models_sermons_VideoArtworkRealmProxy());
            } else if (clazz.equals(com.melvavik.core.modules.sermons.Author.class)) {
                // The sermons Author gets its own proxy class here. Asking for the common Author
                // class matched the first branch instead, so each Author class always maps to its
                // own proxy type.
                return clazz.cast(new io.realm.com_melvavik_core_modules_sermons_AuthorRealmProxy());
            } else if (clazz.equals(com.melvavik.core.modules.sermons.DownloadInfo.class)) {
                return clazz.cast(new io.realm.com_melvavik_core_modules_sermons_DownloadInfoRealmProxy());
            } else if (clazz.equals(com.melvavik.core.modules.sermons.FavoriteRecord.class)) {
                return clazz.cast(new io.realm.com_melvavik_core_modules_sermons_FavoriteRecordRealmProxy());
            } else if (clazz.equals(com.melvavik.core.modules.sermons.ImageIcons.class)) {
                return clazz.cast(new io.realm.com_melvavik_core_modules_sermons_ImageIconsRealmProxy());
            } else if (clazz.equals(com.melvavik.core.modules.sermons.Sermon.class)) {
                return clazz.cast(new io.realm.com_melvavik_core_modules_sermons_SermonRealmProxy());
            } else if (clazz.equals(com.melvavik.demo.models.CampusNew.class)) {
                return clazz.cast(new io.realm.com_melvavik_demo_models_CampusNewRealmProxy());
            } else if (clazz.equals(com.melvavik.future.outreaches.models.Outreach.class)) {
                return clazz.cast(new io.realm.com_melvavik_future_outreaches_models_OutreachRealmProxy());
            } else if (clazz.equals(com.melvavik.future.outreaches.OutreachCategory.class)) {
                return clazz.cast(new io.realm.com_melvavik_future_outreaches_OutreachCategoryRealmProxy());
            } else if (clazz.equals(com.melvavik.future.stepouts.models.Category.class)) {
                return clazz.cast(new io.realm.com_melvavik_future_stepouts_models_CategoryRealmProxy());
            } else if (clazz.equals(com.melvavik.future.stepouts.models.Stepout.class)) {
                return clazz.cast(new io.realm.com_melvavik_future_stepouts_models_StepoutRealmProxy());
            } else if (clazz.equals(com.melvavik.future.testimonials.models.Testimonial.class)) {
                return clazz.cast(new io.realm.com_melvavik_future_testimonials_models_TestimonialRealmProxy());
            } else if (clazz.equals(com.melvavik.future.testimonials.models.TestimonialsCategory.class)) {
                return clazz.cast(new io.realm.com_melvavik_future_testimonials_models_TestimonialsCategoryRealmProxy());
            } else if (clazz.equals(com.melvavik.future.tickets.models.TicketOffer.class)) {
                // This is the last branch. A TicketOffer request reaches it only after all earlier
                // comparisons fail, and the context is still set while the constructor runs.
                return clazz.cast(new io.realm.com_melvavik_future_tickets_models_TicketOfferRealmProxy());
            } else {
                // Reached when clazz matches no branch. The exception leaves through the finally
                // block, so the context is cleared before the caller sees it.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally covers every exit path alike: a normal return, a rejected class,
            // a failed cast of baseRealm, and a constructor that throws. In each case, no realm or
            // row from this call is left in the thread's context for a later, unrelated
            // construction.
            objectContext.clear();
        }
    }

    /**
     * Returns the same unmodifiable set on every call, not a copy. Results compare equal by
     * identity, and no allocation happens per call.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies an object into realm through the matching proxy, forwarding the update flag, and
     * returns the Realm-backed result typed as E. The model type comes from obj itself, so
     * checkClass is not called; an unsupported type falls through to the final else. cache and
     * flags are passed to the proxy unchanged, so one cache serves the whole copy that the caller
     * started.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // The class resolution above works as follows. An object read from a Realm is a proxy
        // instance, so getSuperclass yields its model class and that model's branch is taken. A
        // plain object made with new is not a RealmObjectProxy, so its own class is used. A null
        // obj fails with NullPointerException on getClass before this chain is reached.
        if (clazz.equals(com.melvavik.core.models.common.Author.class)) {
            // The column info is looked up in realm's schema by model class and downcast to the
            // ColumnInfo type nested in this proxy. That downcast succeeds only if the schema
            // holds this proxy's column info type for the class. obj is cast to the model class
            // for the proxy call, and the proxy's result is cast back to E.
            return clazz.cast(io.realm.com_melvavik_core_models_common_AuthorRealmProxy.copyOrUpdate(realm, (io.realm.com_melvavik_core_models_common_AuthorRealmProxy.AuthorColumnInfo) realm.getSchema().getColumnInfo(com.melvavik.core.models.common.Author.class), (com.melvavik.core.models.common.Author) obj, update, cache, flags));
        } else if (clazz.equals(com.melvavik.core.models.common.CmsPage.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_common_CmsPageRealmProxy.copyOrUpdate(realm, (io.realm.com_melvavik_core_models_common_CmsPageRealmProxy.CmsPageColumnInfo) realm.getSchema().getColumnInfo(com.melvavik.core.models.common.CmsPage.class), (com.melvavik.core.models.common.CmsPage) obj, update, cache, flags));
        } else if (clazz.equals(com.melvavik.core.models.common.Location.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_common_LocationRealmProxy.copyOrUpdate(realm, (io.realm.com_melvavik_core_models_common_LocationRealmProxy.LocationColumnInfo) realm.getSchema().getColumnInfo(com.melvavik.core.models.common.Location.class), (com.melvavik.core.models.common.Location) obj, update, cache, flags));
        } else if (clazz.equals(com.melvavik.core.models.common.Media.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_common_MediaRealmProxy.copyOrUpdate(realm, (io.realm.com_melvavik_core_models_common_MediaRealmProxy.MediaColumnInfo) realm.getSchema().getColumnInfo(com.melvavik.core.models.common.Media.class), (com.melvavik.core.models.common.Media) obj, update, cache, flags));
        } else if (clazz.equals(com.melvavik.core.models.common.Social.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_common_SocialRealmProxy.copyOrUpdate(realm, (io.realm.com_melvavik_core_models_common_SocialRealmProxy.SocialColumnInfo) realm.getSchema().getColumnInfo(com.melvavik.core.models.common.Social.class), (com.melvavik.core.models.common.Social) obj, update, cache, flags));
        } else if (clazz.equals(com.melvavik.core.models.Devotion.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_DevotionRealmProxy.copyOrUpdate(realm, (io.realm.com_melvavik_core_models_DevotionRealmProxy.DevotionColumnInfo) realm.getSchema().getColumnInfo(com.melvavik.core.models.Devotion.class), (com.melvavik.core.models.Devotion) obj, update, cache, flags));
        } else if (clazz.equals(com.melvavik.core.models.Event.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_EventRealmProxy.copyOrUpdate(realm, (io.realm.com_melvavik_core_models_EventRealmProxy.EventColumnInfo) realm.getSchema().getColumnInfo(com.melvavik.core.models.Event.class), (com.melvavik.core.models.Event) obj, update, cache, flags));
        } else if (clazz.equals(com.melvavik.core.models.groups.Category.class)) {
            // The groups Category branch uses the CategoryColumnInfo nested in its own proxy. The
            // stepouts Category branch further down uses a different nested type with the same
            // simple name, so the fully qualified proxy name decides which cast applies.
            return clazz.cast(io.realm.com_melvavik_core_models_groups_CategoryRealmProxy.copyOrUpdate(realm, (io.realm.com_melvavik_core_models_groups_CategoryRealmProxy.CategoryColumnInfo) realm.getSchema().getColumnInfo(com.melvavik.core.models.groups.Category.class), (com.melvavik.core.models.groups.Category) obj, update, cache, flags));
        } else if (clazz.equals(com.melvavik.core.models.ministries.MinistryChildren.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_ministries_MinistryChildrenRealmProxy.copyOrUpdate(realm, (io.realm.com_melvavik_core_models_ministries_MinistryChildrenRealmProxy.MinistryChildrenColumnInfo) realm.getSchema().getColumnInfo(com.melvavik.core.models.ministries.MinistryChildren.class), (com.melvavik.core.models.ministries.MinistryChildren) obj, update, cache, flags));
        } else if (clazz.equals(com.melvavik.core.models.ministries.MinistryItem.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_ministries_MinistryItemRealmProxy.copyOrUpdate(realm, (io.realm.com_melvavik_core_models_ministries_MinistryItemRealmProxy.MinistryItemColumnInfo) realm.getSchema().getColumnInfo(com.melvavik.core.models.ministries.MinistryItem.class), (com.melvavik.core.models.ministries.MinistryItem) obj, update, cache, flags));
        } else if (clazz.equals(com.melvavik.core.models.News.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_NewsRealmProxy.copyOrUpdate(realm, (io.realm.com_melvavik_core_models_NewsRealmProxy.NewsColumnInfo) realm.getSchema().getColumnInfo(com.melvavik.core.models.News.class), (com.melvavik.core.models.News) obj, update, cache, flags));
        } else if (clazz.equals(com.melvavik.core.models.Post.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_PostRealmProxy.copyOrUpdate(realm, (io.realm.com_melvavik_core_models_PostRealmProxy.PostColumnInfo) realm.getSchema().getColumnInfo(com.melvavik.core.models.Post.class), (com.melvavik.core.models.Post) obj, update, cache, flags));
        } else if (clazz.equals(com.melvavik.core.models.SeenInfo.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_SeenInfoRealmProxy.copyOrUpdate(realm, (io.realm.com_melvavik_core_models_SeenInfoRealmProxy.SeenInfoColumnInfo) realm.getSchema().getColumnInfo(com.melvavik.core.models.SeenInfo.class), (com.melvavik.core.models.SeenInfo) obj, update, cache, flags));
        } else if (clazz.equals(com.melvavik.core.models.sermons.BookmarkRecord.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_sermons_BookmarkRecordRealmProxy.copyOrUpdate(realm, (io.realm.com_melvavik_core_models_sermons_BookmarkRecordRealmProxy.BookmarkRecordColumnInfo) realm.getSchema().getColumnInfo(com.melvavik.core.models.sermons.BookmarkRecord.class), (com.melvavik.core.models.sermons.BookmarkRecord) obj, update, cache, flags));
        } else if (clazz.equals(com.melvavik.core.models.sermons.DownloadRecord.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_sermons_DownloadRecordRealmProxy.copyOrUpdate(realm, (io.realm.com_melvavik_core_models_sermons_DownloadRecordRealmProxy.DownloadRecordColumnInfo) realm.getSchema().getColumnInfo(com.melvavik.core.models.sermons.DownloadRecord.class), (com.melvavik.core.models.sermons.DownloadRecord) obj, update, cache, flags));
        } else if (clazz.equals(com.melvavik.core.models.sermons.ImageArtwork.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_sermons_ImageArtworkRealmProxy.copyOrUpdate(realm, (io.realm.com_melvavik_core_models_sermons_ImageArtworkRealmProxy.ImageArtworkColumnInfo) realm.getSchema().getColumnInfo(com.melvavik.core.models.sermons.ImageArtwork.class), (com.melvavik.core.models.sermons.ImageArtwork) obj, update, cache, flags));
        } else if (clazz.equals(com.melvavik.core.models.sermons.SeenRecord.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_sermons_SeenRecordRealmProxy.copyOrUpdate(realm, (io.realm.com_melvavik_core_models_sermons_SeenRecordRealmProxy.SeenRecordColumnInfo) realm.getSchema().getColumnInfo(com.melvavik.core.models.sermons.SeenRecord.class), (com.melvavik.core.models.sermons.SeenRecord) obj, update, cache, flags));
        } else if (clazz.equals(com.melvavik.core.models.sermons.SerieInfo.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_sermons_SerieInfoRealmProxy.copyOrUpdate(realm, (io.realm.com_melvavik_core_models_sermons_SerieInfoRealmProxy.SerieInfoColumnInfo) realm.getSchema().getColumnInfo(com.melvavik.core.models.sermons.SerieInfo.class), (com.melvavik.core.models.sermons.SerieInfo) obj, update, cache, flags));
        } else if (clazz.equals(com.melvavik.core.models.sermons.Series.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_sermons_SeriesRealmProxy.copyOrUpdate(realm, (io.realm.com_melvavik_core_models_sermons_SeriesRealmProxy.SeriesColumnInfo) realm.getSchema().getColumnInfo(com.melvavik.core.models.sermons.Series.class), (com.melvavik.core.models.sermons.Series) obj, update, cache, flags));
        } else if (clazz.equals(com.melvavik.core.models.sermons.VideoArtwork.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_sermons_VideoArtworkRealmProxy.copyOrUpdate(realm, (io.realm.com_melvavik_core_models_sermons_VideoArtworkRealmProxy.VideoArtworkColumnInfo) realm.getSchema().getColumnInfo(com.melvavik.core.models.sermons.VideoArtwork.class), (com.melvavik.core.models.sermons.VideoArtwork) obj, update, cache, flags));
        } else if (clazz.equals(com.melvavik.core.modules.sermons.Author.class)) {
            // The sermons Author branch casts to the AuthorColumnInfo nested in its own proxy.
            // That is a different type from the one used for the common Author at the top, even
            // though the simple names are the same.
            return clazz.cast(io.realm.com_melvavik_core_modules_sermons_AuthorRealmProxy.copyOrUpdate(realm, (io.realm.com_melvavik_core_modules_sermons_AuthorRealmProxy.AuthorColumnInfo) realm.getSchema().getColumnInfo(com.melvavik.core.modules.sermons.Author.class), (com.melvavik.core.modules.sermons.Author) obj, update, cache, flags));
        } else if (clazz.equals(com.melvavik.core.modules.sermons.DownloadInfo.class)) {
            return clazz.cast(io.realm.com_melvavik_core_modules_sermons_DownloadInfoRealmProxy.copyOrUpdate(realm, (io.realm.com_melvavik_core_modules_sermons_DownloadInfoRealmProxy.DownloadInfoColumnInfo) realm.getSchema().getColumnInfo(com.melvavik.core.modules.sermons.DownloadInfo.class), (com.melvavik.core.modules.sermons.DownloadInfo) obj, update, cache, flags));
        } else if (clazz.equals(com.melvavik.core.modules.sermons.FavoriteRecord.class)) {
            return clazz.cast(io.realm.com_melvavik_core_modules_sermons_FavoriteRecordRealmProxy.copyOrUpdate(realm, (io.realm.com_melvavik_core_modules_sermons_FavoriteRecordRealmProxy.FavoriteRecordColumnInfo) realm.getSchema().getColumnInfo(com.melvavik.core.modules.sermons.FavoriteRecord.class), (com.melvavik.core.modules.sermons.FavoriteRecord) obj, update, cache, flags));
        } else if (clazz.equals(com.melvavik.core.modules.sermons.ImageIcons.class)) {
            return clazz.cast(io.realm.com_melvavik_core_modules_sermons_ImageIconsRealmProxy.copyOrUpdate(realm, (io.realm.com_melvavik_core_modules_sermons_ImageIconsRealmProxy.ImageIconsColumnInfo) realm.getSchema().getColumnInfo(com.melvavik.core.modules.sermons.ImageIcons.class), (com.melvavik.core.modules.sermons.ImageIcons) obj, update, cache, flags));
        } else if (clazz.equals(com.melvavik.core.modules.sermons.Sermon.class)) {
            return clazz.cast(io.realm.com_melvavik_core_modules_sermons_SermonRealmProxy.copyOrUpdate(realm, (io.realm.com_melvavik_core_modules_sermons_SermonRealmProxy.SermonColumnInfo) realm.getSchema().getColumnInfo(com.melvavik.core.modules.sermons.Sermon.class), (com.melvavik.core.modules.sermons.Sermon) obj, update, cache, flags));
        } else if (clazz.equals(com.melvavik.demo.models.CampusNew.class)) {
            return clazz.cast(io.realm.com_melvavik_demo_models_CampusNewRealmProxy.copyOrUpdate(realm, (io.realm.com_melvavik_demo_models_CampusNewRealmProxy.CampusNewColumnInfo) realm.getSchema().getColumnInfo(com.melvavik.demo.models.CampusNew.class), (com.melvavik.demo.models.CampusNew) obj, update, cache, flags));
        } else if (clazz.equals(com.melvavik.future.outreaches.models.Outreach.class)) {
            return clazz.cast(io.realm.com_melvavik_future_outreaches_models_OutreachRealmProxy.copyOrUpdate(realm, (io.realm.com_melvavik_future_outreaches_models_OutreachRealmProxy.OutreachColumnInfo) realm.getSchema().getColumnInfo(com.melvavik.future.outreaches.models.Outreach.class), (com.melvavik.future.outreaches.models.Outreach) obj, update, cache, flags));
        } else if (clazz.equals(com.melvavik.future.outreaches.OutreachCategory.class)) {
            return clazz.cast(io.realm.com_melvavik_future_outreaches_OutreachCategoryRealmProxy.copyOrUpdate(realm, (io.realm.com_melvavik_future_outreaches_OutreachCategoryRealmProxy.OutreachCategoryColumnInfo) realm.getSchema().getColumnInfo(com.melvavik.future.outreaches.OutreachCategory.class), (com.melvavik.future.outreaches.OutreachCategory) obj, update, cache, flags));
        } else if (clazz.equals(com.melvavik.future.stepouts.models.Category.class)) {
            return clazz.cast(io.realm.com_melvavik_future_stepouts_models_CategoryRealmProxy.copyOrUpdate(realm, (io.realm.com_melvavik_future_stepouts_models_CategoryRealmProxy.CategoryColumnInfo) realm.getSchema().getColumnInfo(com.melvavik.future.stepouts.models.Category.class), (com.melvavik.future.stepouts.models.Category) obj, update, cache, flags));
        } else if (clazz.equals(com.melvavik.future.stepouts.models.Stepout.class)) {
            return clazz.cast(io.realm.com_melvavik_future_stepouts_models_StepoutRealmProxy.copyOrUpdate(realm, (io.realm.com_melvavik_future_stepouts_models_StepoutRealmProxy.StepoutColumnInfo) realm.getSchema().getColumnInfo(com.melvavik.future.stepouts.models.Stepout.class), (com.melvavik.future.stepouts.models.Stepout) obj, update, cache, flags));
        } else if (clazz.equals(com.melvavik.future.testimonials.models.Testimonial.class)) {
            return clazz.cast(io.realm.com_melvavik_future_testimonials_models_TestimonialRealmProxy.copyOrUpdate(realm, (io.realm.com_melvavik_future_testimonials_models_TestimonialRealmProxy.TestimonialColumnInfo) realm.getSchema().getColumnInfo(com.melvavik.future.testimonials.models.Testimonial.class), (com.melvavik.future.testimonials.models.Testimonial) obj, update, cache, flags));
        } else if (clazz.equals(com.melvavik.future.testimonials.models.TestimonialsCategory.class)) {
            return clazz.cast(io.realm.com_melvavik_future_testimonials_models_TestimonialsCategoryRealmProxy.copyOrUpdate(realm, (io.realm.com_melvavik_future_testimonials_models_TestimonialsCategoryRealmProxy.TestimonialsCategoryColumnInfo) realm.getSchema().getColumnInfo(com.melvavik.future.testimonials.models.TestimonialsCategory.class), (com.melvavik.future.testimonials.models.TestimonialsCategory) obj, update, cache, flags));
        } else if (clazz.equals(com.melvavik.future.tickets.models.TicketOffer.class)) {
            // This is the final branch. A TicketOffer reaches it after 32 failed comparisons, and
            // it follows the same lookup, cast and forwarding pattern as the branches above.
            return clazz.cast(io.realm.com_melvavik_future_tickets_models_TicketOfferRealmProxy.copyOrUpdate(realm, (io.realm.com_melvavik_future_tickets_models_TicketOfferRealmProxy.TicketOfferColumnInfo) realm.getSchema().getColumnInfo(com.melvavik.future.tickets.models.TicketOffer.class), (com.melvavik.future.tickets.models.TicketOffer) obj, update, cache, flags));
        } else {
            // Reached for any class outside the chain. One example is an unmanaged subclass of a
            // listed model: it is not a proxy, so its own class is compared, and that class
            // matches nothing.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts one object through the matching proxy, routing by model class as copyOrUpdate does,
     * but returns nothing. cache maps objects to long values and goes straight to the proxy, so a
     * caller can share one map across several insert calls. The collection form below creates such
     * a map itself.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // Once a branch matches, the cast to that model type cannot fail, because clazz is either
        // the object's own class or that class's superclass.
        if (clazz.equals(com.melvavik.core.models.common.Author.class)) {
            io.realm.com_melvavik_core_models_common_AuthorRealmProxy.insert(realm, (com.melvavik.core.models.common.Author) object, cache);
        } else if (clazz.equals(com.melvavik.core.models.common.CmsPage.class)) {
            io.realm.com_melvavik_core_models_common_CmsPageRealmProxy.insert(realm, (com.melvavik.core.models.common.CmsPage) object, cache);
        } else if (clazz.equals(com.melvavik.core.models.common.Location.class)) {
            io.realm.com_melvavik_core_models_common_LocationRealmProxy.insert(realm, (com.melvavik.core.models.common.Location) object, cache);
        } else if (clazz.equals(com.melvavik.core.models.common.Media.class)) {
            io.realm.com_melvavik_core_models_common_MediaRealmProxy.insert(realm, (com.melvavik.core.models.common.Media) object, cache);
        } else if (clazz.equals(com.melvavik.core.models.common.Social.class)) {
            io.realm.com_melvavik_core_models_common_SocialRealmProxy.insert(realm, (com.melvavik.core.models.common.Social) object, cache);
        } else if (clazz.equals(com.melvavik.core.models.Devotion.class)) {
            io.realm.com_melvavik_core_models_DevotionRealmProxy.insert(realm, (com.melvavik.core.models.Devotion) object, cache);
        } else if (clazz.equals(com.melvavik.core.models.Event.class)) {
            io.realm.com_melvavik_core_models_EventRealmProxy.insert(realm, (com.melvavik.core.models.Event) object, cache);
        } else if (clazz.equals(com.melvavik.core.models.groups.Category.class)) {
            io.realm.com_melvavik_core_models_groups_CategoryRealmProxy.insert(realm, (com.melvavik.core.models.groups.Category) object, cache);
        } else if (clazz.equals(com.melvavik.core.models.ministries.MinistryChildren.class)) {
            io.realm.com_melvavik_core_models_ministries_MinistryChildrenRealmProxy.insert(realm, (com.melvavik.core.models.ministries.MinistryChildren) object, cache);
        } else if (clazz.equals(com.melvavik.core.models.ministries.MinistryItem.class)) {
            io.realm.com_melvavik_core_models_ministries_MinistryItemRealmProxy.insert(realm, (com.melvavik.core.models.ministries.MinistryItem) object, cache);
        } else if (clazz.equals(com.melvavik.core.models.News.class)) {
            io.realm.com_melvavik_core_models_NewsRealmProxy.insert(realm, (com.melvavik.core.models.News) object, cache);
        } else if (clazz.equals(com.melvavik.core.models.Post.class)) {
            io.realm.com_melvavik_core_models_PostRealmProxy.insert(realm, (com.melvavik.core.models.Post) object, cache);
        } else if (clazz.equals(com.melvavik.core.models.SeenInfo.class)) {
            io.realm.com_melvavik_core_models_SeenInfoRealmProxy.insert(realm, (com.melvavik.core.models.SeenInfo) object, cache);
        } else if (clazz.equals(com.melvavik.core.models.sermons.BookmarkRecord.class)) {
            io.realm.com_melvavik_core_models_sermons_BookmarkRecordRealmProxy.insert(realm, (com.melvavik.core.models.sermons.BookmarkRecord) object, cache);
        } else if (clazz.equals(com.melvavik.core.models.sermons.DownloadRecord.class)) {
            io.realm.com_melvavik_core_models_sermons_DownloadRecordRealmProxy.insert(realm, (com.melvavik.core.models.sermons.DownloadRecord) object, cache);
        } else if (clazz.equals(com.melvavik.core.models.sermons.ImageArtwork.class)) {
            io.realm.com_melvavik_core_models_sermons_ImageArtworkRealmProxy.insert(realm, (com.melvavik.core.models.sermons.ImageArtwork) object, cache);
        } else if (clazz.equals(com.melvavik.core.models.sermons.SeenRecord.class)) {
            io.realm.com_melvavik_core_models_sermons_SeenRecordRealmProxy.insert(realm, (com.melvavik.core.models.sermons.SeenRecord) object, cache);
        } else if (clazz.equals(com.melvavik.core.models.sermons.SerieInfo.class)) {
            io.realm.com_melvavik_core_models_sermons_SerieInfoRealmProxy.insert(realm, (com.melvavik.core.models.sermons.SerieInfo) object, cache);
        } else if (clazz.equals(com.melvavik.core.models.sermons.Series.class)) {
            io.realm.com_melvavik_core_models_sermons_SeriesRealmProxy.insert(realm, (com.melvavik.core.models.sermons.Series) object, cache);
        } else if (clazz.equals(com.melvavik.core.models.sermons.VideoArtwork.class)) {
            io.realm.com_melvavik_core_models_sermons_VideoArtworkRealmProxy.insert(realm, (com.melvavik.core.models.sermons.VideoArtwork) object, cache);
        } else if (clazz.equals(com.melvavik.core.modules.sermons.Author.class)) {
            io.realm.com_melvavik_core_modules_sermons_AuthorRealmProxy.insert(realm, (com.melvavik.core.modules.sermons.Author) object, cache);
        } else if (clazz.equals(com.melvavik.core.modules.sermons.DownloadInfo.class)) {
            io.realm.com_melvavik_core_modules_sermons_DownloadInfoRealmProxy.insert(realm, (com.melvavik.core.modules.sermons.DownloadInfo) object, cache);
        } else if (clazz.equals(com.melvavik.core.modules.sermons.FavoriteRecord.class)) {
            io.realm.com_melvavik_core_modules_sermons_FavoriteRecordRealmProxy.insert(realm, (com.melvavik.core.modules.sermons.FavoriteRecord) object, cache);
        } else if (clazz.equals(com.melvavik.core.modules.sermons.ImageIcons.class)) {
            io.realm.com_melvavik_core_modules_sermons_ImageIconsRealmProxy.insert(realm, (com.melvavik.core.modules.sermons.ImageIcons) object, cache);
        } else if (clazz.equals(com.melvavik.core.modules.sermons.Sermon.class)) {
            io.realm.com_melvavik_core_modules_sermons_SermonRealmProxy.insert(realm, (com.melvavik.core.modules.sermons.Sermon) object, cache);
        } else if (clazz.equals(com.melvavik.demo.models.CampusNew.class)) {
            io.realm.com_melvavik_demo_models_CampusNewRealmProxy.insert(realm, (com.melvavik.demo.models.CampusNew) object, cache);
        } else if (clazz.equals(com.melvavik.future.outreaches.models.Outreach.class)) {
            io.realm.com_melvavik_future_outreaches_models_OutreachRealmProxy.insert(realm, (com.melvavik.future.outreaches.models.Outreach) object, cache);
        } else if (clazz.equals(com.melvavik.future.outreaches.OutreachCategory.class)) {
            io.realm.com_melvavik_future_outreaches_OutreachCategoryRealmProxy.insert(realm, (com.melvavik.future.outreaches.OutreachCategory) object, cache);
        } else if (clazz.equals(com.melvavik.future.stepouts.models.Category.class)) {
            io.realm.com_melvavik_future_stepouts_models_CategoryRealmProxy.insert(realm, (com.melvavik.future.stepouts.models.Category) object, cache);
        } else if (clazz.equals(com.melvavik.future.stepouts.models.Stepout.class)) {
            io.realm.com_melvavik_future_stepouts_models_StepoutRealmProxy.insert(realm, (com.melvavik.future.stepouts.models.Stepout) object, cache);
        } else if (clazz.equals(com.melvavik.future.testimonials.models.Testimonial.class)) {
            io.realm.com_melvavik_future_testimonials_models_TestimonialRealmProxy.insert(realm, (com.melvavik.future.testimonials.models.Testimonial) object, cache);
        } else if (clazz.equals(com.melvavik.future.testimonials.models.TestimonialsCategory.class)) {
            io.realm.com_melvavik_future_testimonials_models_TestimonialsCategoryRealmProxy.insert(realm, (com.melvavik.future.testimonials.models.TestimonialsCategory) object, cache);
        } else if (clazz.equals(com.melvavik.future.tickets.models.TicketOffer.class)) {
            io.realm.com_melvavik_future_tickets_models_TicketOfferRealmProxy.insert(realm, (com.melvavik.future.tickets.models.TicketOffer) object, cache);
        } else {
            // The exception is raised before any proxy insert runs, so this call writes nothing
            // for an unsupported object.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection by choosing the proxy once, from the first element. The first
     * element is written through the proxy's single-object insert. The remainder of the same
     * iterator is then written through the proxy's iterator form, and both calls share one cache
     * map created here. An empty collection produces only an iterator and an empty map.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // The iterator is shared between both steps. The first element is taken from it below, so
        // the proxy's iterator insert later sees only the second element onward. Calling
        // objects.iterator() again would start over at the first element.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // The cache is presized to the collection length. With 10 objects, HashMap rounds 10 up to
        // 16 buckets, whose threshold of 12 leaves room for ten entries before a resize. An empty
        // collection gives capacity 0, which HashMap accepts. A null collection fails one line
        // earlier, on objects.iterator().
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // With no elements the whole routing block is skipped, so an empty collection neither
        // resolves a class nor throws.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // The class taken from the first element selects the branch both for this call and for
            // the iterator call below. Later elements are not resolved here, so this method sends
            // the whole collection to one proxy.
            if (clazz.equals(com.melvavik.core.models.common.Author.class)) {
                io.realm.com_melvavik_core_models_common_AuthorRealmProxy.insert(realm, (com.melvavik.core.models.common.Author) object, cache);
            } else if (clazz.equals(com.melvavik.core.models.common.CmsPage.class)) {
                io.realm.com_melvavik_core_models_common_CmsPageRealmProxy.insert(realm, (com.melvavik.core.models.common.CmsPage) object, cache);
            } else if (clazz.equals(com.melvavik.core.models.common.Location.class)) {
                io.realm.com_melvavik_core_models_common_LocationRealmProxy.insert(realm, (com.melvavik.core.models.common.Location) object, cache);
            } else if (clazz.equals(com.melvavik.core.models.common.Media.class)) {
                io.realm.com_melvavik_core_models_common_MediaRealmProxy.insert(realm, (com.melvavik.core.models.common.Media) object, cache);
            } else if (clazz.equals(com.melvavik.core.models.common.Social.class)) {
                io.realm.com_melvavik_core_models_common_SocialRealmProxy.insert(realm, (com.melvavik.core.models.common.Social) object, cache);
            } else if (clazz.equals(com.melvavik.core.models.Devotion.class)) {
                io.realm.com_melvavik_core_models_DevotionRealmProxy.insert(realm, (com.melvavik.core.models.Devotion) object, cache);
            } else if (clazz.equals(com.melvavik.core.models.Event.class)) {
                io.realm.com_melvavik_core_models_EventRealmProxy.insert(realm, (com.melvavik.core.models.Event) object, cache);
            } else if (clazz.equals(com.melvavik.core.models.groups.Category.class)) {
                io.realm.com_melvavik_core_models_groups_CategoryRealmProxy.insert(realm, (com.melvavik.core.models.groups.Category) object, cache);
            } else if (clazz.equals(com.melvavik.core.models.ministries.MinistryChildren.class)) {
                io.realm.com_melvavik_core_models_ministries_MinistryChildrenRealmProxy.insert(realm, (com.melvavik.core.models.ministries.MinistryChildren) object, cache);
            } else if (clazz.equals(com.melvavik.core.models.ministries.MinistryItem.class)) {
                io.realm.com_melvavik_core_models_ministries_MinistryItemRealmProxy.insert(realm, (com.melvavik.core.models.ministries.MinistryItem) object, cache);
            } else if (clazz.equals(com.melvavik.core.models.News.class)) {
                io.realm.com_melvavik_core_models_NewsRealmProxy.insert(realm, (com.melvavik.core.models.News) object, cache);
            } else if (clazz.equals(com.melvavik.core.models.Post.class)) {
                io.realm.com_melvavik_core_models_PostRealmProxy.insert(realm, (com.melvavik.core.models.Post) object, cache);
            } else if (clazz.equals(com.melvavik.core.models.SeenInfo.class)) {
                io.realm.com_melvavik_core_models_SeenInfoRealmProxy.insert(realm, (com.melvavik.core.models.SeenInfo) object, cache);
            } else if (clazz.equals(com.melvavik.core.models.sermons.BookmarkRecord.class)) {
                io.realm.com_melvavik_core_models_sermons_BookmarkRecordRealmProxy.insert(realm, (com.melvavik.core.models.sermons.BookmarkRecord) object, cache);
            } else if (clazz.equals(com.melvavik.core.models.sermons.DownloadRecord.class)) {
                io.realm.com_melvavik_core_models_sermons_DownloadRecordRealmProxy.insert(realm, (com.melvavik.core.models.sermons.DownloadRecord) object, cache);
            } else if (clazz.equals(com.melvavik.core.models.sermons.ImageArtwork.class)) {
                io.realm.com_melvavik_core_models_sermons_ImageArtworkRealmProxy.insert(realm, (com.melvavik.core.models.sermons.ImageArtwork) object, cache);
            } else if (clazz.equals(com.melvavik.core.models.sermons.SeenRecord.class)) {
                io.realm.com_melvavik_core_models_sermons_SeenRecordRealmProxy.insert(realm, (com.melvavik.core.models.sermons.SeenRecord) object, cache);
            } else if (clazz.equals(com.melvavik.core.models.sermons.SerieInfo.class)) {
                io.realm.com_melvavik_core_models_sermons_SerieInfoRealmProxy.insert(realm, (com.melvavik.core.models.sermons.SerieInfo) object, cache);
            } else if (clazz.equals(com.melvavik.core.models.sermons.Series.class)) {
                io.realm.com_melvavik_core_models_sermons_SeriesRealmProxy.insert(realm, (com.melvavik.core.models.sermons.Series) object, cache);
            } else if (clazz.equals(com.melvavik.core.models.sermons.VideoArtwork.class)) {
                io.realm.com_melvavik_core_models_sermons_VideoArtworkRealmProxy.insert(realm, (com.melvavik.core.models.sermons.VideoArtwork) object, cache);
            } else if (clazz.equals(com.melvavik.core.modules.sermons.Author.class)) {
                io.realm.com_melvavik_core_modules_sermons_AuthorRealmProxy.insert(realm, (com.melvavik.core.modules.sermons.Author) object, cache);
            } else if (clazz.equals(com.melvavik.core.modules.sermons.DownloadInfo.class)) {
                io.realm.com_melvavik_core_modules_sermons_DownloadInfoRealmProxy.insert(realm, (com.melvavik.core.modules.sermons.DownloadInfo) object, cache);
            } else if (clazz.equals(com.melvavik.core.modules.sermons.FavoriteRecord.class)) {
                io.realm.com_melvavik_core_modules_sermons_FavoriteRecordRealmProxy.insert(realm, (com.melvavik.core.modules.sermons.FavoriteRecord) object, cache);
            } else if (clazz.equals(com.melvavik.core.modules.sermons.ImageIcons.class)) {
                io.realm.com_melvavik_core_modules_sermons_ImageIconsRealmProxy.insert(realm, (com.melvavik.core.modules.sermons.ImageIcons) object, cache);
            } else if (clazz.equals(com.melvavik.core.modules.sermons.Sermon.class)) {
                io.realm.com_melvavik_core_modules_sermons_SermonRealmProxy.insert(realm, (com.melvavik.core.modules.sermons.Sermon) object, cache);
            } else if (clazz.equals(com.melvavik.demo.models.CampusNew.class)) {
                io.realm.com_melvavik_demo_models_CampusNewRealmProxy.insert(realm, (com.melvavik.demo.models.CampusNew) object, cache);
            } else if (clazz.equals(com.melvavik.future.outreaches.models.Outreach.class)) {
                io.realm.com_melvavik_future_outreaches_models_OutreachRealmProxy.insert(realm, (com.melvavik.future.outreaches.models.Outreach) object, cache);
            } else if (clazz.equals(com.melvavik.future.outreaches.OutreachCategory.class)) {
                io.realm.com_melvavik_future_outreaches_OutreachCategoryRealmProxy.insert(realm, (com.melvavik.future.outreaches.OutreachCategory) object, cache);
            } else if (clazz.equals(com.melvavik.future.stepouts.models.Category.class)) {
                io.realm.com_melvavik_future_stepouts_models_CategoryRealmProxy.insert(realm, (com.melvavik.future.stepouts.models.Category) object, cache);
            } else if (clazz.equals(com.melvavik.future.stepouts.models.Stepout.class)) {
                io.realm.com_melvavik_future_stepouts_models_StepoutRealmProxy.insert(realm, (com.melvavik.future.stepouts.models.Stepout) object, cache);
            } else if (clazz.equals(com.melvavik.future.testimonials.models.Testimonial.class)) {
                io.realm.com_melvavik_future_testimonials_models_TestimonialRealmProxy.insert(realm, (com.melvavik.future.testimonials.models.Testimonial) object, cache);
            } else if (clazz.equals(com.melvavik.future.testimonials.models.TestimonialsCategory.class)) {
                io.realm.com_melvavik_future_testimonials_models_TestimonialsCategoryRealmProxy.insert(realm, (com.melvavik.future.testimonials.models.TestimonialsCategory) object, cache);
            } else if (clazz.equals(com.melvavik.future.tickets.models.TicketOffer.class)) {
                io.realm.com_melvavik_future_tickets_models_TicketOfferRealmProxy.insert(realm, (com.melvavik.future.tickets.models.TicketOffer) object, cache);
            } else {
                // An unsupported first element throws here, before anything in the collection is
                // inserted.
                throw getMissingProxyClassException(clazz);
            }
            // The second dispatch runs only when elements remain, so a one-element collection ends
            // after the single insert above. The same clazz selects the proxy again, and the chain
            // below mirrors the first one branch for branch.
            if (iterator.hasNext()) {
                if (clazz.equals(com.melvavik.core.models.common.Author.class)) {
                    // The iterator form receives the same cache map that the first element's
                    // insert used. Whatever the first call recorded there is therefore visible
                    // while the rest are written.
                    io.realm.com_melvavik_core_models_common_AuthorRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.models.common.CmsPage.class)) {
                    io.realm.com_melvavik_core_models_common_CmsPageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.models.common.Location.class)) {
                    io.realm.com_melvavik_core_models_common_LocationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.models.common.Media.class)) {
                    io.realm.com_melvavik_core_models_common_MediaRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.models.common.Social.class)) {
                    io.realm.com_melvavik_core_models_common_SocialRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.models.Devotion.class)) {
                    io.realm.com_melvavik_core_models_DevotionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.models.Event.class)) {
                    io.realm.com_melvavik_core_models_EventRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.models.groups.Category.class)) {
                    io.realm.com_melvavik_core_models_groups_CategoryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.models.ministries.MinistryChildren.class)) {
                    io.realm.com_melvavik_core_models_ministries_MinistryChildrenRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.models.ministries.MinistryItem.class)) {
                    io.realm.com_melvavik_core_models_ministries_MinistryItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.models.News.class)) {
                    io.realm.com_melvavik_core_models_NewsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.models.Post.class)) {
                    io.realm.com_melvavik_core_models_PostRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.models.SeenInfo.class)) {
                    io.realm.com_melvavik_core_models_SeenInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.models.sermons.BookmarkRecord.class)) {
                    io.realm.com_melvavik_core_models_sermons_BookmarkRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.models.sermons.DownloadRecord.class)) {
                    io.realm.com_melvavik_core_models_sermons_DownloadRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.models.sermons.ImageArtwork.class)) {
                    io.realm.com_melvavik_core_models_sermons_ImageArtworkRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.models.sermons.SeenRecord.class)) {
                    io.realm.com_melvavik_core_models_sermons_SeenRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.models.sermons.SerieInfo.class)) {
                    io.realm.com_melvavik_core_models_sermons_SerieInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.models.sermons.Series.class)) {
                    io.realm.com_melvavik_core_models_sermons_SeriesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.models.sermons.VideoArtwork.class)) {
                    io.realm.com_melvavik_core_models_sermons_VideoArtworkRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.modules.sermons.Author.class)) {
                    io.realm.com_melvavik_core_modules_sermons_AuthorRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.modules.sermons.DownloadInfo.class)) {
                    io.realm.com_melvavik_core_modules_sermons_DownloadInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.modules.sermons.FavoriteRecord.class)) {
                    io.realm.com_melvavik_core_modules_sermons_FavoriteRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.modules.sermons.ImageIcons.class)) {
                    io.realm.com_melvavik_core_modules_sermons_ImageIconsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.modules.sermons.Sermon.class)) {
                    io.realm.com_melvavik_core_modules_sermons_SermonRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.demo.models.CampusNew.class)) {
                    io.realm.com_melvavik_demo_models_CampusNewRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.future.outreaches.models.Outreach.class)) {
                    io.realm.com_melvavik_future_outreaches_models_OutreachRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.future.outreaches.OutreachCategory.class)) {
                    io.realm.com_melvavik_future_outreaches_OutreachCategoryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.future.stepouts.models.Category.class)) {
                    io.realm.com_melvavik_future_stepouts_models_CategoryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.future.stepouts.models.Stepout.class)) {
                    io.realm.com_melvavik_future_stepouts_models_StepoutRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.future.testimonials.models.Testimonial.class)) {
                    io.realm.com_melvavik_future_testimonials_models_TestimonialRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.future.testimonials.models.TestimonialsCategory.class)) {
                    io.realm.com_melvavik_future_testimonials_models_TestimonialsCategoryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.future.tickets.models.TicketOffer.class)) {
                    // This is the last iterator branch, paired with the TicketOffer branch of the
                    // first chain above.
                    io.realm.com_melvavik_future_tickets_models_TicketOfferRealmProxy.insert(realm, iterator, cache);
                } else {
                    // Both chains test the same clazz, so this else runs only when the second
                    // chain lacks a class that the first chain has.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * This is the single-object counterpart of the collection insertOrUpdate below, routed by
     * model class just like insert. It differs from insert only in the proxy method it calls:
     * insertOrUpdate instead of insert, with the same realm, object and cache arguments.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // As in insert, the model-type cast inside a matched branch cannot fail, since clazz is
        // the object's class or its direct superclass. A null obj never gets here, because
        // getClass throws first.
        if (clazz.equals(com.melvavik.core.models.common.Author.class)) {
            io.realm.com_melvavik_core_models_common_AuthorRealmProxy.insertOrUpdate(realm, (com.melvavik.core.models.common.Author) obj, cache);
        } else if (clazz.equals(com.melvavik.core.models.common.CmsPage.class)) {
            io.realm.com_melvavik_core_models_common_CmsPageRealmProxy.insertOrUpdate(realm, (com.melvavik.core.models.common.CmsPage) obj, cache);
        } else if (clazz.equals(com.melvavik.core.models.common.Location.class)) {
            io.realm.com_melvavik_core_models_common_LocationRealmProxy.insertOrUpdate(realm, (com.melvavik.core.models.common.Location) obj, cache);
        } else if (clazz.equals(com.melvavik.core.models.common.Media.class)) {
            io.realm.com_melvavik_core_models_common_MediaRealmProxy.insertOrUpdate(realm, (com.melvavik.core.models.common.Media) obj, cache);
        } else if (clazz.equals(com.melvavik.core.models.common.Social.class)) {
            io.realm.com_melvavik_core_models_common_SocialRealmProxy.insertOrUpdate(realm, (com.melvavik.core.models.common.Social) obj, cache);
        } else if (clazz.equals(com.melvavik.core.models.Devotion.class)) {
            io.realm.com_melvavik_core_models_DevotionRealmProxy.insertOrUpdate(realm, (com.melvavik.core.models.Devotion) obj, cache);
        } else if (clazz.equals(com.melvavik.core.models.Event.class)) {
            io.realm.com_melvavik_core_models_EventRealmProxy.insertOrUpdate(realm, (com.melvavik.core.models.Event) obj, cache);
        } else if (clazz.equals(com.melvavik.core.models.groups.Category.class)) {
            io.realm.com_melvavik_core_models_groups_CategoryRealmProxy.insertOrUpdate(realm, (com.melvavik.core.models.groups.Category) obj, cache);
        } else if (clazz.equals(com.melvavik.core.models.ministries.MinistryChildren.class)) {
            io.realm.com_melvavik_core_models_ministries_MinistryChildrenRealmProxy.insertOrUpdate(realm, (com.melvavik.core.models.ministries.MinistryChildren) obj, cache);
        } else if (clazz.equals(com.melvavik.core.models.ministries.MinistryItem.class)) {
            io.realm.com_melvavik_core_models_ministries_MinistryItemRealmProxy.insertOrUpdate(realm, (com.melvavik.core.models.ministries.MinistryItem) obj, cache);
        } else if (clazz.equals(com.melvavik.core.models.News.class)) {
            io.realm.com_melvavik_core_models_NewsRealmProxy.insertOrUpdate(realm, (com.melvavik.core.models.News) obj, cache);
        } else if (clazz.equals(com.melvavik.core.models.Post.class)) {
            io.realm.com_melvavik_core_models_PostRealmProxy.insertOrUpdate(realm, (com.melvavik.core.models.Post) obj, cache);
        } else if (clazz.equals(com.melvavik.core.models.SeenInfo.class)) {
            io.realm.com_melvavik_core_models_SeenInfoRealmProxy.insertOrUpdate(realm, (com.melvavik.core.models.SeenInfo) obj, cache);
        } else if (clazz.equals(com.melvavik.core.models.sermons.BookmarkRecord.class)) {
            io.realm.com_melvavik_core_models_sermons_BookmarkRecordRealmProxy.insertOrUpdate(realm, (com.melvavik.core.models.sermons.BookmarkRecord) obj, cache);
        } else if (clazz.equals(com.melvavik.core.models.sermons.DownloadRecord.class)) {
            io.realm.com_melvavik_core_models_sermons_DownloadRecordRealmProxy.insertOrUpdate(realm, (com.melvavik.core.models.sermons.DownloadRecord) obj, cache);
        } else if (clazz.equals(com.melvavik.core.models.sermons.ImageArtwork.class)) {
            io.realm.com_melvavik_core_models_sermons_ImageArtworkRealmProxy.insertOrUpdate(realm, (com.melvavik.core.models.sermons.ImageArtwork) obj, cache);
        } else if (clazz.equals(com.melvavik.core.models.sermons.SeenRecord.class)) {
            io.realm.com_melvavik_core_models_sermons_SeenRecordRealmProxy.insertOrUpdate(realm, (com.melvavik.core.models.sermons.SeenRecord) obj, cache);
        } else if (clazz.equals(com.melvavik.core.models.sermons.SerieInfo.class)) {
            io.realm.com_melvavik_core_models_sermons_SerieInfoRealmProxy.insertOrUpdate(realm, (com.melvavik.core.models.sermons.SerieInfo) obj, cache);
        } else if (clazz.equals(com.melvavik.core.models.sermons.Series.class)) {
            io.realm.com_melvavik_core_models_sermons_SeriesRealmProxy.insertOrUpdate(realm, (com.melvavik.core.models.sermons.Series) obj, cache);
        } else if (clazz.equals(com.melvavik.core.models.sermons.VideoArtwork.class)) {
            io.realm.com_melvavik_core_models_sermons_VideoArtworkRealmProxy.insertOrUpdate(realm, (com.melvavik.core.models.sermons.VideoArtwork) obj, cache);
        } else if (clazz.equals(com.melvavik.core.modules.sermons.Author.class)) {
            io.realm.com_melvavik_core_modules_sermons_AuthorRealmProxy.insertOrUpdate(realm, (com.melvavik.core.modules.sermons.Author) obj, cache);
        } else if (clazz.equals(com.melvavik.core.modules.sermons.DownloadInfo.class)) {
            io.realm.com_melvavik_core_modules_sermons_DownloadInfoRealmProxy.insertOrUpdate(realm, (com.melvavik.core.modules.sermons.DownloadInfo) obj, cache);
        } else if (clazz.equals(com.melvavik.core.modules.sermons.FavoriteRecord.class)) {
            io.realm.com_melvavik_core_modules_sermons_FavoriteRecordRealmProxy.insertOrUpdate(realm, (com.melvavik.core.modules.sermons.FavoriteRecord) obj, cache);
        } else if (clazz.equals(com.melvavik.core.modules.sermons.ImageIcons.class)) {
            io.realm.com_melvavik_core_modules_sermons_ImageIconsRealmProxy.insertOrUpdate(realm, (com.melvavik.core.modules.sermons.ImageIcons) obj, cache);
        } else if (clazz.equals(com.melvavik.core.modules.sermons.Sermon.class)) {
            io.realm.com_melvavik_core_modules_sermons_SermonRealmProxy.insertOrUpdate(realm, (com.melvavik.core.modules.sermons.Sermon) obj, cache);
        } else if (clazz.equals(com.melvavik.demo.models.CampusNew.class)) {
            io.realm.com_melvavik_demo_models_CampusNewRealmProxy.insertOrUpdate(realm, (com.melvavik.demo.models.CampusNew) obj, cache);
        } else if (clazz.equals(com.melvavik.future.outreaches.models.Outreach.class)) {
            io.realm.com_melvavik_future_outreaches_models_OutreachRealmProxy.insertOrUpdate(realm, (com.melvavik.future.outreaches.models.Outreach) obj, cache);
        } else if (clazz.equals(com.melvavik.future.outreaches.OutreachCategory.class)) {
            io.realm.com_melvavik_future_outreaches_OutreachCategoryRealmProxy.insertOrUpdate(realm, (com.melvavik.future.outreaches.OutreachCategory) obj, cache);
        } else if (clazz.equals(com.melvavik.future.stepouts.models.Category.class)) {
            io.realm.com_melvavik_future_stepouts_models_CategoryRealmProxy.insertOrUpdate(realm, (com.melvavik.future.stepouts.models.Category) obj, cache);
        } else if (clazz.equals(com.melvavik.future.stepouts.models.Stepout.class)) {
            io.realm.com_melvavik_future_stepouts_models_StepoutRealmProxy.insertOrUpdate(realm, (com.melvavik.future.stepouts.models.Stepout) obj, cache);
        } else if (clazz.equals(com.melvavik.future.testimonials.models.Testimonial.class)) {
            io.realm.com_melvavik_future_testimonials_models_TestimonialRealmProxy.insertOrUpdate(realm, (com.melvavik.future.testimonials.models.Testimonial) obj, cache);
        } else if (clazz.equals(com.melvavik.future.testimonials.models.TestimonialsCategory.class)) {
            io.realm.com_melvavik_future_testimonials_models_TestimonialsCategoryRealmProxy.insertOrUpdate(realm, (com.melvavik.future.testimonials.models.TestimonialsCategory) obj, cache);
        } else if (clazz.equals(com.melvavik.future.tickets.models.TicketOffer.class)) {
            io.realm.com_melvavik_future_tickets_models_TicketOfferRealmProxy.insertOrUpdate(realm, (com.melvavik.future.tickets.models.TicketOffer) obj, cache);
        } else {
            // Throws before any proxy is called, so this call leaves the passed cache untouched.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Collection form of insertOrUpdate, built the same way as the collection insert. The first
     * element selects the proxy and is written through the single-object insertOrUpdate. The rest
     * of the same iterator then goes to the proxy's iterator form, and both calls share one cache
     * map.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // Sized by the collection length as in insert. For 100 objects, HashMap rounds up to 128
        // buckets with a threshold of 96, so the map can hold 96 entries before resizing.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection does nothing: no class is resolved and no exception is thrown.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // Only the first element's class decides the branch, both here and in the iterator
            // chain below. In this method, the model-type cast is therefore applied only to that
            // first element.
            if (clazz.equals(com.melvavik.core.models.common.Author.class)) {
                io.realm.com_melvavik_core_models_common_AuthorRealmProxy.insertOrUpdate(realm, (com.melvavik.core.models.common.Author) object, cache);
            } else if (clazz.equals(com.melvavik.core.models.common.CmsPage.class)) {
                io.realm.com_melvavik_core_models_common_CmsPageRealmProxy.insertOrUpdate(realm, (com.melvavik.core.models.common.CmsPage) object, cache);
            } else if (clazz.equals(com.melvavik.core.models.common.Location.class)) {
                io.realm.com_melvavik_core_models_common_LocationRealmProxy.insertOrUpdate(realm, (com.melvavik.core.models.common.Location) object, cache);
            } else if (clazz.equals(com.melvavik.core.models.common.Media.class)) {
                io.realm.com_melvavik_core_models_common_MediaRealmProxy.insertOrUpdate(realm, (com.melvavik.core.models.common.Media) object, cache);
            } else if (clazz.equals(com.melvavik.core.models.common.Social.class)) {
                io.realm.com_melvavik_core_models_common_SocialRealmProxy.insertOrUpdate(realm, (com.melvavik.core.models.common.Social) object, cache);
            } else if (clazz.equals(com.melvavik.core.models.Devotion.class)) {
                io.realm.com_melvavik_core_models_DevotionRealmProxy.insertOrUpdate(realm, (com.melvavik.core.models.Devotion) object, cache);
            } else if (clazz.equals(com.melvavik.core.models.Event.class)) {
                io.realm.com_melvavik_core_models_EventRealmProxy.insertOrUpdate(realm, (com.melvavik.core.models.Event) object, cache);
            } else if (clazz.equals(com.melvavik.core.models.groups.Category.class)) {
                io.realm.com_melvavik_core_models_groups_CategoryRealmProxy.insertOrUpdate(realm, (com.melvavik.core.models.groups.Category) object, cache);
            } else if (clazz.equals(com.melvavik.core.models.ministries.MinistryChildren.class)) {
                io.realm.com_melvavik_core_models_ministries_MinistryChildrenRealmProxy.insertOrUpdate(realm, (com.melvavik.core.models.ministries.MinistryChildren) object, cache);
            } else if (clazz.equals(com.melvavik.core.models.ministries.MinistryItem.class)) {
                io.realm.com_melvavik_core_models_ministries_MinistryItemRealmProxy.insertOrUpdate(realm, (com.melvavik.core.models.ministries.MinistryItem) object, cache);
            } else if (clazz.equals(com.melvavik.core.models.News.class)) {
                io.realm.com_melvavik_core_models_NewsRealmProxy.insertOrUpdate(realm, (com.melvavik.core.models.News) object, cache);
            } else if (clazz.equals(com.melvavik.core.models.Post.class)) {
                io.realm.com_melvavik_core_models_PostRealmProxy.insertOrUpdate(realm, (com.melvavik.core.models.Post) object, cache);
            } else if (clazz.equals(com.melvavik.core.models.SeenInfo.class)) {
                io.realm.com_melvavik_core_models_SeenInfoRealmProxy.insertOrUpdate(realm, (com.melvavik.core.models.SeenInfo) object, cache);
            } else if (clazz.equals(com.melvavik.core.models.sermons.BookmarkRecord.class)) {
                io.realm.com_melvavik_core_models_sermons_BookmarkRecordRealmProxy.insertOrUpdate(realm, (com.melvavik.core.models.sermons.BookmarkRecord) object, cache);
            } else if (clazz.equals(com.melvavik.core.models.sermons.DownloadRecord.class)) {
                io.realm.com_melvavik_core_models_sermons_DownloadRecordRealmProxy.insertOrUpdate(realm, (com.melvavik.core.models.sermons.DownloadRecord) object, cache);
            } else if (clazz.equals(com.melvavik.core.models.sermons.ImageArtwork.class)) {
                io.realm.com_melvavik_core_models_sermons_ImageArtworkRealmProxy.insertOrUpdate(realm, (com.melvavik.core.models.sermons.ImageArtwork) object, cache);
            } else if (clazz.equals(com.melvavik.core.models.sermons.SeenRecord.class)) {
                io.realm.com_melvavik_core_models_sermons_SeenRecordRealmProxy.insertOrUpdate(realm, (com.melvavik.core.models.sermons.SeenRecord) object, cache);
            } else if (clazz.equals(com.melvavik.core.models.sermons.SerieInfo.class)) {
                io.realm.com_melvavik_core_models_sermons_SerieInfoRealmProxy.insertOrUpdate(realm, (com.melvavik.core.models.sermons.SerieInfo) object, cache);
            } else if (clazz.equals(com.melvavik.core.models.sermons.Series.class)) {
                io.realm.com_melvavik_core_models_sermons_SeriesRealmProxy.insertOrUpdate(realm, (com.melvavik.core.models.sermons.Series) object, cache);
            } else if (clazz.equals(com.melvavik.core.models.sermons.VideoArtwork.class)) {
                io.realm.com_melvavik_core_models_sermons_VideoArtworkRealmProxy.insertOrUpdate(realm, (com.melvavik.core.models.sermons.VideoArtwork) object, cache);
            } else if (clazz.equals(com.melvavik.core.modules.sermons.Author.class)) {
                io.realm.com_melvavik_core_modules_sermons_AuthorRealmProxy.insertOrUpdate(realm, (com.melvavik.core.modules.sermons.Author) object, cache);
            } else if (clazz.equals(com.melvavik.core.modules.sermons.DownloadInfo.class)) {
                io.realm.com_melvavik_core_modules_sermons_DownloadInfoRealmProxy.insertOrUpdate(realm, (com.melvavik.core.modules.sermons.DownloadInfo) object, cache);
            } else if (clazz.equals(com.melvavik.core.modules.sermons.FavoriteRecord.class)) {
                io.realm.com_melvavik_core_modules_sermons_FavoriteRecordRealmProxy.insertOrUpdate(realm, (com.melvavik.core.modules.sermons.FavoriteRecord) object, cache);
            } else if (clazz.equals(com.melvavik.core.modules.sermons.ImageIcons.class)) {
                io.realm.com_melvavik_core_modules_sermons_ImageIconsRealmProxy.insertOrUpdate(realm, (com.melvavik.core.modules.sermons.ImageIcons) object, cache);
            } else if (clazz.equals(com.melvavik.core.modules.sermons.Sermon.class)) {
                io.realm.com_melvavik_core_modules_sermons_SermonRealmProxy.insertOrUpdate(realm, (com.melvavik.core.modules.sermons.Sermon) object, cache);
            } else if (clazz.equals(com.melvavik.demo.models.CampusNew.class)) {
                io.realm.com_melvavik_demo_models_CampusNewRealmProxy.insertOrUpdate(realm, (com.melvavik.demo.models.CampusNew) object, cache);
            } else if (clazz.equals(com.melvavik.future.outreaches.models.Outreach.class)) {
                io.realm.com_melvavik_future_outreaches_models_OutreachRealmProxy.insertOrUpdate(realm, (com.melvavik.future.outreaches.models.Outreach) object, cache);
            } else if (clazz.equals(com.melvavik.future.outreaches.OutreachCategory.class)) {
                io.realm.com_melvavik_future_outreaches_OutreachCategoryRealmProxy.insertOrUpdate(realm, (com.melvavik.future.outreaches.OutreachCategory) object, cache);
            } else if (clazz.equals(com.melvavik.future.stepouts.models.Category.class)) {
                io.realm.com_melvavik_future_stepouts_models_CategoryRealmProxy.insertOrUpdate(realm, (com.melvavik.future.stepouts.models.Category) object, cache);
            } else if (clazz.equals(com.melvavik.future.stepouts.models.Stepout.class)) {
                io.realm.com_melvavik_future_stepouts_models_StepoutRealmProxy.insertOrUpdate(realm, (com.melvavik.future.stepouts.models.Stepout) object, cache);
            } else if (clazz.equals(com.melvavik.future.testimonials.models.Testimonial.class)) {
                io.realm.com_melvavik_future_testimonials_models_TestimonialRealmProxy.insertOrUpdate(realm, (com.melvavik.future.testimonials.models.Testimonial) object, cache);
            } else if (clazz.equals(com.melvavik.future.testimonials.models.TestimonialsCategory.class)) {
                io.realm.com_melvavik_future_testimonials_models_TestimonialsCategoryRealmProxy.insertOrUpdate(realm, (com.melvavik.future.testimonials.models.TestimonialsCategory) object, cache);
            } else if (clazz.equals(com.melvavik.future.tickets.models.TicketOffer.class)) {
                io.realm.com_melvavik_future_tickets_models_TicketOfferRealmProxy.insertOrUpdate(realm, (com.melvavik.future.tickets.models.TicketOffer) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Skipped for a one-element collection, so the proxy's iterator form is only called
            // when at least one element remains.
            if (iterator.hasNext()) {
                if (clazz.equals(com.melvavik.core.models.common.Author.class)) {
                    // Receives the iterator already advanced past the first element, together with
                    // the same cache the first call used.
                    io.realm.com_melvavik_core_models_common_AuthorRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.models.common.CmsPage.class)) {
                    io.realm.com_melvavik_core_models_common_CmsPageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.models.common.Location.class)) {
                    io.realm.com_melvavik_core_models_common_LocationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.models.common.Media.class)) {
                    io.realm.com_melvavik_core_models_common_MediaRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.models.common.Social.class)) {
                    io.realm.com_melvavik_core_models_common_SocialRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.models.Devotion.class)) {
                    io.realm.com_melvavik_core_models_DevotionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.models.Event.class)) {
                    io.realm.com_melvavik_core_models_EventRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.models.groups.Category.class)) {
                    io.realm.com_melvavik_core_models_groups_CategoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.models.ministries.MinistryChildren.class)) {
                    io.realm.com_melvavik_core_models_ministries_MinistryChildrenRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.models.ministries.MinistryItem.class)) {
                    io.realm.com_melvavik_core_models_ministries_MinistryItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.models.News.class)) {
                    io.realm.com_melvavik_core_models_NewsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.models.Post.class)) {
                    io.realm.com_melvavik_core_models_PostRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.models.SeenInfo.class)) {
                    io.realm.com_melvavik_core_models_SeenInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.models.sermons.BookmarkRecord.class)) {
                    io.realm.com_melvavik_core_models_sermons_BookmarkRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.models.sermons.DownloadRecord.class)) {
                    io.realm.com_melvavik_core_models_sermons_DownloadRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.models.sermons.ImageArtwork.class)) {
                    io.realm.com_melvavik_core_models_sermons_ImageArtworkRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.models.sermons.SeenRecord.class)) {
                    io.realm.com_melvavik_core_models_sermons_SeenRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.models.sermons.SerieInfo.class)) {
                    io.realm.com_melvavik_core_models_sermons_SerieInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.models.sermons.Series.class)) {
                    io.realm.com_melvavik_core_models_sermons_SeriesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.models.sermons.VideoArtwork.class)) {
                    io.realm.com_melvavik_core_models_sermons_VideoArtworkRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.modules.sermons.Author.class)) {
                    io.realm.com_melvavik_core_modules_sermons_AuthorRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.modules.sermons.DownloadInfo.class)) {
                    io.realm.com_melvavik_core_modules_sermons_DownloadInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.modules.sermons.FavoriteRecord.class)) {
                    io.realm.com_melvavik_core_modules_sermons_FavoriteRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.modules.sermons.ImageIcons.class)) {
                    io.realm.com_melvavik_core_modules_sermons_ImageIconsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.core.modules.sermons.Sermon.class)) {
                    io.realm.com_melvavik_core_modules_sermons_SermonRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.demo.models.CampusNew.class)) {
                    io.realm.com_melvavik_demo_models_CampusNewRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.future.outreaches.models.Outreach.class)) {
                    io.realm.com_melvavik_future_outreaches_models_OutreachRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.future.outreaches.OutreachCategory.class)) {
                    io.realm.com_melvavik_future_outreaches_OutreachCategoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.future.stepouts.models.Category.class)) {
                    io.realm.com_melvavik_future_stepouts_models_CategoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.future.stepouts.models.Stepout.class)) {
                    io.realm.com_melvavik_future_stepouts_models_StepoutRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.future.testimonials.models.Testimonial.class)) {
                    io.realm.com_melvavik_future_testimonials_models_TestimonialRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.future.testimonials.models.TestimonialsCategory.class)) {
                    io.realm.com_melvavik_future_testimonials_models_TestimonialsCategoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.melvavik.future.tickets.models.TicketOffer.class)) {
                    // This is the last iterator branch, matched only when the first chain resolved
                    // to TicketOffer.
                    io.realm.com_melvavik_future_tickets_models_TicketOfferRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    // Because this chain repeats the test on the same clazz as the one above, this
                    // else is reached only if this chain lacks a class that the earlier chain has.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds a detached copy of a Realm-backed object through the matching proxy, passing maxDepth
     * and cache on. Unlike copyOrUpdate, it always takes the superclass of the object's class.
     * realmObject is therefore expected to be a proxy instance, and checkClass is not called.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // Because getSuperclass is applied unconditionally, an unmanaged model instance resolves
        // to its parent type, such as RealmObject or Object, and matches no branch. Passing a
        // proxy, such as a Sermon read from a Realm, yields Sermon and takes the Sermon branch.
        if (clazz.equals(com.melvavik.core.models.common.Author.class)) {
            // The 0 passed ahead of maxDepth is the starting depth for the proxy's copy, so depth
            // is counted from this object. The same cache map is passed down unchanged.
            return clazz.cast(io.realm.com_melvavik_core_models_common_AuthorRealmProxy.createDetachedCopy((com.melvavik.core.models.common.Author) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.melvavik.core.models.common.CmsPage.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_common_CmsPageRealmProxy.createDetachedCopy((com.melvavik.core.models.common.CmsPage) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.melvavik.core.models.common.Location.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_common_LocationRealmProxy.createDetachedCopy((com.melvavik.core.models.common.Location) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.melvavik.core.models.common.Media.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_common_MediaRealmProxy.createDetachedCopy((com.melvavik.core.models.common.Media) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.melvavik.core.models.common.Social.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_common_SocialRealmProxy.createDetachedCopy((com.melvavik.core.models.common.Social) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.melvavik.core.models.Devotion.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_DevotionRealmProxy.createDetachedCopy((com.melvavik.core.models.Devotion) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.melvavik.core.models.Event.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_EventRealmProxy.createDetachedCopy((com.melvavik.core.models.Event) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.melvavik.core.models.groups.Category.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_groups_CategoryRealmProxy.createDetachedCopy((com.melvavik.core.models.groups.Category) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.melvavik.core.models.ministries.MinistryChildren.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_ministries_MinistryChildrenRealmProxy.createDetachedCopy((com.melvavik.core.models.ministries.MinistryChildren) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.melvavik.core.models.ministries.MinistryItem.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_ministries_MinistryItemRealmProxy.createDetachedCopy((com.melvavik.core.models.ministries.MinistryItem) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.melvavik.core.models.News.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_NewsRealmProxy.createDetachedCopy((com.melvavik.core.models.News) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.melvavik.core.models.Post.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_PostRealmProxy.createDetachedCopy((com.melvavik.core.models.Post) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.melvavik.core.models.SeenInfo.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_SeenInfoRealmProxy.createDetachedCopy((com.melvavik.core.models.SeenInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.melvavik.core.models.sermons.BookmarkRecord.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_sermons_BookmarkRecordRealmProxy.createDetachedCopy((com.melvavik.core.models.sermons.BookmarkRecord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.melvavik.core.models.sermons.DownloadRecord.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_sermons_DownloadRecordRealmProxy.createDetachedCopy((com.melvavik.core.models.sermons.DownloadRecord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.melvavik.core.models.sermons.ImageArtwork.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_sermons_ImageArtworkRealmProxy.createDetachedCopy((com.melvavik.core.models.sermons.ImageArtwork) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.melvavik.core.models.sermons.SeenRecord.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_sermons_SeenRecordRealmProxy.createDetachedCopy((com.melvavik.core.models.sermons.SeenRecord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.melvavik.core.models.sermons.SerieInfo.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_sermons_SerieInfoRealmProxy.createDetachedCopy((com.melvavik.core.models.sermons.SerieInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.melvavik.core.models.sermons.Series.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_sermons_SeriesRealmProxy.createDetachedCopy((com.melvavik.core.models.sermons.Series) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.melvavik.core.models.sermons.VideoArtwork.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_sermons_VideoArtworkRealmProxy.createDetachedCopy((com.melvavik.core.models.sermons.VideoArtwork) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.melvavik.core.modules.sermons.Author.class)) {
            return clazz.cast(io.realm.com_melvavik_core_modules_sermons_AuthorRealmProxy.createDetachedCopy((com.melvavik.core.modules.sermons.Author) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.melvavik.core.modules.sermons.DownloadInfo.class)) {
            return clazz.cast(io.realm.com_melvavik_core_modules_sermons_DownloadInfoRealmProxy.createDetachedCopy((com.melvavik.core.modules.sermons.DownloadInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.melvavik.core.modules.sermons.FavoriteRecord.class)) {
            return clazz.cast(io.realm.com_melvavik_core_modules_sermons_FavoriteRecordRealmProxy.createDetachedCopy((com.melvavik.core.modules.sermons.FavoriteRecord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.melvavik.core.modules.sermons.ImageIcons.class)) {
            return clazz.cast(io.realm.com_melvavik_core_modules_sermons_ImageIconsRealmProxy.createDetachedCopy((com.melvavik.core.modules.sermons.ImageIcons) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.melvavik.core.modules.sermons.Sermon.class)) {
            return clazz.cast(io.realm.com_melvavik_core_modules_sermons_SermonRealmProxy.createDetachedCopy((com.melvavik.core.modules.sermons.Sermon) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.melvavik.demo.models.CampusNew.class)) {
            return clazz.cast(io.realm.com_melvavik_demo_models_CampusNewRealmProxy.createDetachedCopy((com.melvavik.demo.models.CampusNew) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.melvavik.future.outreaches.models.Outreach.class)) {
            return clazz.cast(io.realm.com_melvavik_future_outreaches_models_OutreachRealmProxy.createDetachedCopy((com.melvavik.future.outreaches.models.Outreach) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.melvavik.future.outreaches.OutreachCategory.class)) {
            return clazz.cast(io.realm.com_melvavik_future_outreaches_OutreachCategoryRealmProxy.createDetachedCopy((com.melvavik.future.outreaches.OutreachCategory) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.melvavik.future.stepouts.models.Category.class)) {
            return clazz.cast(io.realm.com_melvavik_future_stepouts_models_CategoryRealmProxy.createDetachedCopy((com.melvavik.future.stepouts.models.Category) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.melvavik.future.stepouts.models.Stepout.class)) {
            return clazz.cast(io.realm.com_melvavik_future_stepouts_models_StepoutRealmProxy.createDetachedCopy((com.melvavik.future.stepouts.models.Stepout) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.melvavik.future.testimonials.models.Testimonial.class)) {
            return clazz.cast(io.realm.com_melvavik_future_testimonials_models_TestimonialRealmProxy.createDetachedCopy((com.melvavik.future.testimonials.models.Testimonial) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.melvavik.future.testimonials.models.TestimonialsCategory.class)) {
            return clazz.cast(io.realm.com_melvavik_future_testimonials_models_TestimonialsCategoryRealmProxy.createDetachedCopy((com.melvavik.future.testimonials.models.TestimonialsCategory) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.melvavik.future.tickets.models.TicketOffer.class)) {
            // This is the last branch, reached for TicketOffer proxies after every earlier
            // comparison fails.
            return clazz.cast(io.realm.com_melvavik_future_tickets_models_TicketOfferRealmProxy.createDetachedCopy((com.melvavik.future.tickets.models.TicketOffer) realmObject, 0, maxDepth, cache));
        } else {
            // Reached by an unmanaged object or by a proxy whose superclass is not listed. The
            // class handed to getMissingProxyClassException is the resolved superclass, not
            // realmObject's own class.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the constant true regardless of arguments or state, so every call on this mediator
     * gives the same answer.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }

    /**
     * Creates an object of clazz in realm from a JSONObject through the matching proxy, forwards
     * the update flag, and returns the result typed as E. All parsing and field mapping happen in
     * the proxy. Any JSONException it raises passes through this method unchanged, as the throws
     * clause allows.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Here the class comes from the caller rather than from an object, so it is validated
        // first. A null clazz could not get through the chain in any case, because clazz.equals
        // would throw NullPointerException.
        checkClass(clazz);

        if (clazz.equals(com.melvavik.core.models.common.Author.class)) {
            // realm, json and update go to the proxy untouched. clazz.cast only retypes the
            // returned object as E, and it would throw ClassCastException if the object were not
            // an instance of clazz.
            return clazz.cast(io.realm.com_melvavik_core_models_common_AuthorRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.melvavik.core.models.common.CmsPage.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_common_CmsPageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.melvavik.core.models.common.Location.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_common_LocationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.melvavik.core.models.common.Media.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_common_MediaRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.melvavik.core.models.common.Social.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_common_SocialRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.melvavik.core.models.Devotion.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_DevotionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.melvavik.core.models.Event.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_EventRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.melvavik.core.models.groups.Category.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_groups_CategoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.melvavik.core.models.ministries.MinistryChildren.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_ministries_MinistryChildrenRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.melvavik.core.models.ministries.MinistryItem.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_ministries_MinistryItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.melvavik.core.models.News.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_NewsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.melvavik.core.models.Post.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_PostRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.melvavik.core.models.SeenInfo.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_SeenInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.melvavik.core.models.sermons.BookmarkRecord.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_sermons_BookmarkRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.melvavik.core.models.sermons.DownloadRecord.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_sermons_DownloadRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.melvavik.core.models.sermons.ImageArtwork.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_sermons_ImageArtworkRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.melvavik.core.models.sermons.SeenRecord.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_sermons_SeenRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.melvavik.core.models.sermons.SerieInfo.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_sermons_SerieInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.melvavik.core.models.sermons.Series.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_sermons_SeriesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.melvavik.core.models.sermons.VideoArtwork.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_sermons_VideoArtworkRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.melvavik.core.modules.sermons.Author.class)) {
            return clazz.cast(io.realm.com_melvavik_core_modules_sermons_AuthorRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.melvavik.core.modules.sermons.DownloadInfo.class)) {
            return clazz.cast(io.realm.com_melvavik_core_modules_sermons_DownloadInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.melvavik.core.modules.sermons.FavoriteRecord.class)) {
            return clazz.cast(io.realm.com_melvavik_core_modules_sermons_FavoriteRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.melvavik.core.modules.sermons.ImageIcons.class)) {
            return clazz.cast(io.realm.com_melvavik_core_modules_sermons_ImageIconsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.melvavik.core.modules.sermons.Sermon.class)) {
            return clazz.cast(io.realm.com_melvavik_core_modules_sermons_SermonRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.melvavik.demo.models.CampusNew.class)) {
            return clazz.cast(io.realm.com_melvavik_demo_models_CampusNewRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.melvavik.future.outreaches.models.Outreach.class)) {
            return clazz.cast(io.realm.com_melvavik_future_outreaches_models_OutreachRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.melvavik.future.outreaches.OutreachCategory.class)) {
            return clazz.cast(io.realm.com_melvavik_future_outreaches_OutreachCategoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.melvavik.future.stepouts.models.Category.class)) {
            return clazz.cast(io.realm.com_melvavik_future_stepouts_models_CategoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.melvavik.future.stepouts.models.Stepout.class)) {
            return clazz.cast(io.realm.com_melvavik_future_stepouts_models_StepoutRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.melvavik.future.testimonials.models.Testimonial.class)) {
            return clazz.cast(io.realm.com_melvavik_future_testimonials_models_TestimonialRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.melvavik.future.testimonials.models.TestimonialsCategory.class)) {
            return clazz.cast(io.realm.com_melvavik_future_testimonials_models_TestimonialsCategoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.melvavik.future.tickets.models.TicketOffer.class)) {
            // This is the final branch, reached for TicketOffer after all other comparisons fail.
            return clazz.cast(io.realm.com_melvavik_future_tickets_models_TicketOfferRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // Reached only by a class that matches no branch. No part of json has been read at
            // that point.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Streaming counterpart of createOrUpdateUsingJsonObject: it passes an Android JsonReader to
     * the matching proxy and returns the result typed as E. There is no update flag here. I/O
     * errors raised while reading surface as IOException through the throws clause.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // Validation happens before the reader is handed anywhere, so this method does not move
        // the reader's position for an unsupported class.
        checkClass(clazz);

        if (clazz.equals(com.melvavik.core.models.common.Author.class)) {
            // The reader is passed as is, positioned wherever the caller left it, and all token
            // handling happens in the proxy.
            return clazz.cast(io.realm.com_melvavik_core_models_common_AuthorRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.melvavik.core.models.common.CmsPage.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_common_CmsPageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.melvavik.core.models.common.Location.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_common_LocationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.melvavik.core.models.common.Media.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_common_MediaRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.melvavik.core.models.common.Social.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_common_SocialRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.melvavik.core.models.Devotion.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_DevotionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.melvavik.core.models.Event.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_EventRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.melvavik.core.models.groups.Category.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_groups_CategoryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.melvavik.core.models.ministries.MinistryChildren.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_ministries_MinistryChildrenRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.melvavik.core.models.ministries.MinistryItem.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_ministries_MinistryItemRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.melvavik.core.models.News.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_NewsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.melvavik.core.models.Post.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_PostRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.melvavik.core.models.SeenInfo.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_SeenInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.melvavik.core.models.sermons.BookmarkRecord.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_sermons_BookmarkRecordRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.melvavik.core.models.sermons.DownloadRecord.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_sermons_DownloadRecordRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.melvavik.core.models.sermons.ImageArtwork.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_sermons_ImageArtworkRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.melvavik.core.models.sermons.SeenRecord.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_sermons_SeenRecordRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.melvavik.core.models.sermons.SerieInfo.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_sermons_SerieInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.melvavik.core.models.sermons.Series.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_sermons_SeriesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.melvavik.core.models.sermons.VideoArtwork.class)) {
            return clazz.cast(io.realm.com_melvavik_core_models_sermons_VideoArtworkRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.melvavik.core.modules.sermons.Author.class)) {
            return clazz.cast(io.realm.com_melvavik_core_modules_sermons_AuthorRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.melvavik.core.modules.sermons.DownloadInfo.class)) {
            return clazz.cast(io.realm.com_melvavik_core_modules_sermons_DownloadInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.melvavik.core.modules.sermons.FavoriteRecord.class)) {
            return clazz.cast(io.realm.com_melvavik_core_modules_sermons_FavoriteRecordRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.melvavik.core.modules.sermons.ImageIcons.class)) {
            return clazz.cast(io.realm.com_melvavik_core_modules_sermons_ImageIconsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.melvavik.core.modules.sermons.Sermon.class)) {
            return clazz.cast(io.realm.com_melvavik_core_modules_sermons_SermonRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.melvavik.demo.models.CampusNew.class)) {
            return clazz.cast(io.realm.com_melvavik_demo_models_CampusNewRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.melvavik.future.outreaches.models.Outreach.class)) {
            return clazz.cast(io.realm.com_melvavik_future_outreaches_models_OutreachRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.melvavik.future.outreaches.OutreachCategory.class)) {
            return clazz.cast(io.realm.com_melvavik_future_outreaches_OutreachCategoryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.melvavik.future.stepouts.models.Category.class)) {
            return clazz.cast(io.realm.com_melvavik_future_stepouts_models_CategoryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.melvavik.future.stepouts.models.Stepout.class)) {
            return clazz.cast(io.realm.com_melvavik_future_stepouts_models_StepoutRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.melvavik.future.testimonials.models.Testimonial.class)) {
            return clazz.cast(io.realm.com_melvavik_future_testimonials_models_TestimonialRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.melvavik.future.testimonials.models.TestimonialsCategory.class)) {
            return clazz.cast(io.realm.com_melvavik_future_testimonials_models_TestimonialsCategoryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.melvavik.future.tickets.models.TicketOffer.class)) {
            // This is the last branch, matched only for TicketOffer, and it forwards the reader in
            // the same way as every branch above.
            return clazz.cast(io.realm.com_melvavik_future_tickets_models_TicketOfferRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // No token has been read from the reader when this throws, because the chain only
            // compares classes.
            throw getMissingProxyClassException(clazz);
        }
    }
}
