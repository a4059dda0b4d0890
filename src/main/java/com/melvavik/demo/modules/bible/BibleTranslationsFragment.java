/*
 * Lists Bible translations with a filter form and swipe actions to download or remove a version,
 * and points the reader at a chosen version. subscribeDataSource loads the list through
 * BibleDataSource and fills the adapter on the UI thread. Each row gets a swipe menu, and whether
 * the Bible is downloaded decides between Remove and Download. Selecting a row opens a
 * BibleTranslationPopup whose actions call download or setReaderVersion. download registers the
 * Bible in DataBaseManager.sDownloads, starts the file download and subscribes mDownloadDone,
 * which notifies the badge manager for matching rows once the download completes.
 */
package com.melvavik.demo.modules.bible;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import shared.layout.view.inflate.ViewInflateHelper;

import com.melvavik.core.datasource.IDataSourceClient;
import com.melvavik.core.models.auth.Field;
import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.demo.R;
import com.melvavik.demo.datasource.BibleDataSource;
import com.melvavik.demo.models.Bible;
import com.melvavik.demo.modules.bible.db.DataBaseManager;
import com.melvavik.demo.modules.bible.objects.BibleSessionStore;
import com.melvavik.demo.modules.bible.objects.Library;
import com.melvavik.demo.utils.interfaces.OnFailure;
import com.melvavik.demo.utils.interfaces.OnSuccess;
import com.melvavik.future.account.FormBuilder;
import com.melvavik.future.core.BadgesManager;
import com.melvavik.future.core.BaseContentRecordsListFragment;
import com.melvavik.future.core.BaseRecyclerViewPresenter;
import com.melvavik.future.core.Download;
import com.melvavik.future.core.DownloadsManager;
import com.melvavik.midrange.fragments.IFilterableFragment;
import com.melvavik.midrange.utils.IPredicate;
import com.melvavik.midrange.widgets.SwipeMenu;
import com.melvavik.midrange.widgets.recyclerview.AccordeonVerticalLayoutManager;

import java.util.List;

public class BibleTranslationsFragment extends BaseContentRecordsListFragment<Bible, BibleVersionViewHolder> implements BibleVersionViewHolder.Listener, IFilterableFragment, SwipeMenu.OnItemClickListener<Bible> {


  @Override
  public IDataSourceClient getDataSourceClient() {
    return null;
  }

  @Override
  public boolean isFilterEnabled() {
    return true;
  }

  @Override
  public boolean applyFilters(List<Field> fields) {

    mapFields(fields, "b:free", false);
    mapFields(fields, "b:paid", false);
    mapFields(fields, "b:online", false);
    mapFields(fields, "b:audio", false);

    getAdapter().filter(new IPredicate<Bible>() {
      @Override
      public boolean apply(Bible bible) {
        return true;
      }
    });

    return false;
  }

  @Override
  public FormBuilder getFormBuilder() {
    // These checkbox names must match the names applyFilters passes to mapFields.
    return new FormBuilder(getContext())
        .prefix(getFormDataPrefix())
        .checkbox("b:free", R.string.label_free)
        .checkbox("b:paid", R.string.label_paid)
        .checkbox("b:online", R.string.label_online)
        .checkbox("b:audio", R.string.label_with_audio);
  }

  @Override
  public BaseRecyclerViewPresenter getRecyclerViewPresenter(View view) {
    return new BaseRecyclerViewPresenter(view) {
      @Override
      public RecyclerView.LayoutManager getLayoutManager() {
        // A new layout manager is built on each call, using this fragment's theme and adapter.
        return new AccordeonVerticalLayoutManager(
            getContext(),
            BibleTranslationsFragment.this.getTheme(),
            BibleTranslationsFragment.this.getAdapter()
        );
      }
    };
  }

  /**
   * Returns the Boolean default of the first field whose name equals name, or value if no field
   * matches or its default is not a Boolean. For example, a field b:free with default true gives
   * true, while a matching field with a String default gives back the passed false. The break
   * means later fields with the same name are ignored.
   */
  public boolean mapFields(List<Field> fields, String name, boolean value) {
    for(Field field : fields) {
      if(name.equals(field.getName())) {
        if (field.getDefault() instanceof  Boolean) {
          value = ((Boolean)field.getDefault()).booleanValue();
        }
        break;
      }
    }
    return value;
  }

  @Override
  public void subscribeDataSource() {
    super.subscribeDataSource();

    BibleDataSource dataSource = new BibleDataSource();
    dataSource.getBibles(
        new OnSuccess() {
          @Override
          public void onSuccess(Object data) {
            // The adapter update is posted to the UI thread so the callback may arrive on any
            // thread.
            BibleTranslationsFragment.this.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                BibleTranslationsFragment.this.hideProgress();
                // The raw List cast is unchecked, so data must hold Bible items for code that
                // casts the adapter's items, such as mDownloadDone.
                BibleTranslationsFragment.this.getAdapter().update(0, (List) data);
              }
            });
          }
        },
        new OnFailure() {
          @Override
          public void onFailure(String error) {
            BibleTranslationsFragment.this.onNetworkError(error);
          }
        }
    );
  }

  @Override
  public BibleVersionViewHolder makeViewHolder(ModuleTheme theme, ViewGroup parent) {
    // Each row's swipe menu has two entries behind complementary isDownloaded predicates: a
    // downloaded Bible matches Remove and any other matches Download. Both report clicks to
    // onSwipeMenuClick through this.
    return new BibleVersionViewHolder(
        ViewInflateHelper.inflate(parent, R.layout.bible_select_book_row, parent, false),

        new SwipeMenu.Builder(parent.getContext(), 0, theme)
            .match((Bible bible) -> bible.isDownloaded())
            .add(R.id.remove, R.drawable.ico_trash, R.string.remove, new ColorDrawable(Color.parseColor("#EB5757")), this)

            .match((Bible bible) -> bible.isDownloaded() == false)
            .add(R.id.download, R.drawable.ico_download, R.string.download, new ColorDrawable(theme.getNotifyColor()), this)

        .build(),

        this
    );
  }

  @Override
  public void onContentRecordSelected(Bible item) {

    // The anonymous popup captures item, so its actions act on the row that was selected.
    new BibleTranslationPopup(getTheme(), (ViewGroup)getView()) {
      @Override
      public void onDownload() {
        download(item);
      }

      @Override
      public void onReadOnline() {
        // Only a version on the device has text to read.
        if (!item.isDownloaded()) return;
        setReaderVersion(item.getVersion());
        close();
        // the Bible tab, the first
        ((BibleFragment) getParentFragment()).mTabHost.setCurrentTab(0);
      }

      @Override
      public void onCompare() {

      }

      @Override
      public void onPurchase() {

      }
    }.bind(item).showAt(Gravity.CENTER, 0, 0);
  }

  @Override
  public void onSwipeMenuClick(View v, Bible item) {
    // The menu built in makeViewHolder has only Download and Remove entries, so any other ID takes
    // the Remove path.
    if (v.getId() == R.id.download) {
      download(item);
      return;
    }
    // Remove. The bundled version stays: DataBaseManager opens it at start.
    if ("copy_from_assets".equals(Library.getInstance().versions.get(item.getVersion()).file)) return;
    // removeVersion is keyed by the same version number that the Library.versions lookup above
    // uses.
    DataBaseManager.getInstance().removeVersion(item.getVersion());
    // a reader on it goes back to the bundled version
    if (BibleNavigation.bibleVersion == item.getVersion()) setReaderVersion(1);
    // As with a finished download, this notification is what lets the row switch to its other
    // swipe action.
    BadgesManager.notifyUpdated(item);
  }

  /** Once a download is done, its version's row offers Remove. */
  public final DownloadsManager.DownloadStateAdapter mDownloadDone = new DownloadsManager.DownloadStateAdapter() {
    @Override
    public void onAccept(Download download) {
      // Only a completed download changes rows; every other state is ignored.
      if (download.realmGet$responseCode() != DownloadsManager.STATE_COMPLETED) return;
      for (Object item : getAdapter().getItems()) {
        // Rows are matched by URL, so every listed Bible with that URL is notified.
        if (((Bible) item).getUrl().equals(download.realmGet$uri())) BadgesManager.notifyUpdated(item);
      }
    }
  };

  /** Downloads the version's database; DownloadsManager makes it a translation when it is done. */
  public void download(Bible item) {
    // The Bible is registered under its URL before the download starts, so the entry exists when
    // the download finishes.
    DataBaseManager.sDownloads.put(item.getUrl(), item);
    DownloadsManager.getInstance(getContext()).download(item.getUrl(), "/databases");
    DownloadsManager.getInstance(getContext()).subscribe(item.getUrl(), mDownloadDone);
  }

  /**
   * Points the reader at this version, where it reads (BibleNavigation, BibleSessionStore and the
   * pref BibleBookFragment reads); the Bible tab reloads its chapter when shown.
   */
  public void setReaderVersion(int version) {
    // One chained assignment gives both static fields the same version. The value is also
    // persisted under versionKey; apply writes it asynchronously.
    BibleNavigation.bibleVersion = BibleSessionStore.bibleVersion = version;
    BibleNavigation.changed = true;
    getContext().getSharedPreferences(BibleNavigation.sessionKey, Context.MODE_PRIVATE).edit().putInt(BibleNavigation.versionKey, version).apply();
  }

  @Override
  public void onDownloadPressed(Bible item) {

  }
}
