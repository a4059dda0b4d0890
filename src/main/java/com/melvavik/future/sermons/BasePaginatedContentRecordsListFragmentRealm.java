package com.melvavik.future.sermons;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.EdgeEffect;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.melvavik.core.models.auth.Field;
import com.melvavik.demo.core.FilterableFragmentPresenter;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.demo.utils.DomainDateUtils;
import com.melvavik.future.account.Form;
import com.melvavik.future.account.FormBuilder;
import com.melvavik.future.core.BadgesManager;
import com.melvavik.future.core.BaseDetailsPagerFragment;
import com.melvavik.future.core.CheckBoxValue;
import com.melvavik.future.core.ContentViewHolder;
import com.melvavik.future.core.DateValue;
import com.melvavik.kcm.R;
import com.melvavik.midrange.fragments.IFilterableFragment;
import com.melvavik.midrange.fragments.ISearchableFragment;
import com.melvavik.midrange.utils.IPredicate;

import io.realm.RealmModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import su.calvarel.player.IContentRecord;

/**
 компон. для отображения содержимого модуля
 */
public abstract class BasePaginatedContentRecordsListFragmentRealm<T extends IContentRecord & RealmModel,
        VH extends ContentViewHolder<T> >
        extends BaseModuleFragment
        implements ISearchableFragment,IFilterableFragment {

    /**
     * Log tag shared by every subclass, so their log lines cannot be told apart by tag.
     */
    public static final String TAG = "BasePaginated[CRL][F]";

    /** query текущего поиска */
    public String mLastQuery = null;

    /**
     * Created in onViewCreated; the filter and search methods use it without a null check, so they
     * must not run before the view exists.
     */
    public PagedRecyclerViewPresenter<T,VH> mPresenter = null;

    /** закэшированная форма */
    public Form mFormCached = null;

    /** фнукция применяемая для фильтрации листинга */
    public IPredicate<T> mFilter = null;

    /** объект на который наложена форма фильтров */
    public View unwrappedView;

    /** ссылка на состояние и поведение фильтрации контента */
    public FilterableFragmentPresenter mFilterableFragmentPresenter;

    @Override
    public void onBecomesVisible() {
        super.onBecomesVisible();
        // Without a navigation bar the filter presenter stays unbound for this visibility change.
        if(getNavigationBar()==null)
            return;

        if(mFilterableFragmentPresenter!=null) {
            mFilterableFragmentPresenter.bind(getChildFragmentManager(),getNavigationBar());
        }
    }

    /**
     * запомнить контейнер, в который следует добавить созданную нами форму фильтров
     *
     * @param view  корневой элемент контента
     */
    @Override
    public void unwrappedView(View view) {
        unwrappedView = view;
    }

    /**
     * обработчик события "обрезка верхней части контента сверху на заданное"
     *
     * @param nPixels   число пикселей на которые урезана верхняя граница для верстки
     */
    @Override
    public void onHeadCut(int nPixels) {
        // пока ничего не делаем
    }

    /**
     * технологический метод описывающий набор стандартных полей-фильтров,
     * который содержит все фильтры которые можно наложить на элементы нашего листинга
     *
     * @return описание набора фильтров
     */
    public abstract FormBuilder getFormBuilder();

    /**
     *  возвращает уникальный для модуля префикс для сохранения состояния фильтров
     *  (по-умолчанию возвращает id модуля поверх которого создается фрагмент)
     *
     * @return префикс для хранения данных формы
     */
    public String getFormDataPrefix() {
        // Two modules never share saved filter state because the module id leads the key, e.g. id
        // 42 gives "42:form:". Needs a non-null menu item.
        return getMenuItem().getId() + ":form:";
    }

    /**
     * обработчик нажатия клавиши BACK, если не перехвачена дочерними объектами
     *
     * @return  true - запрос принят соответствующим обработчиком
     *          false - клавиша не обработана, должна браться во внимание системной функцией
     */
    @Override
    public boolean doBackPress() {
        // The filter presenter gets the first chance at BACK; the base class handles it only when
        // the presenter declines.
        if(mFilterableFragmentPresenter != null && mFilterableFragmentPresenter.onBackPressed())
            return true;
        return super.doBackPress();
    }

    /**
     * фабричный метод предоставляющий presenter для вывода вложенных фрагментов
     *
     * @param view  [in] view элемента в который предполагается внедрить кастомный listview
     *
     * @return ссылка на созданный presenter управляющий отображением листинга
     */
    public abstract PagedRecyclerViewPresenter createPresenter(View view);

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter=createPresenter(view);
        // Edge effects are set before any other presenter call, right after it is created.
        prepareEdgeEffects(mPresenter);
        if(mPresenter.isFilterSupported()) {
            // Receives unwrappedView as it stands at this moment; a view stored later through
            // unwrappedView(View) is not passed on.
            mFilterableFragmentPresenter = new FilterableFragmentPresenter(getTheme(), unwrappedView, R.id.listView);
        }
    }

    public void prepareEdgeEffects(PagedRecyclerViewPresenter presenter) {
        // Each edge gets its own EdgeEffect, tinted with the theme's lines colour.
        final EdgeEffect[] edgeEffect = new EdgeEffect[4];
        for (int i = 0; i < edgeEffect.length; i++) {
            edgeEffect[i] = new EdgeEffect(getContext());
            edgeEffect[i].setColor(getTheme().getLinesColor());
        }
        presenter.setEdgeEffects(edgeEffect[0],edgeEffect[1],edgeEffect[2],edgeEffect[3]);
    }

    public Fragment makeDetailsFragment(Class<? extends BaseDetailsPagerFragment> detailsClass, T record, List<T> records) {
        // The fragment's own arguments are passed on to the details pager.
        return BaseDetailsPagerFragment.newInstance(detailsClass, record, records, getArguments());
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Search and filter items are added only when the local menu is visible and child actions
        // are allowed.
        if(!isLocalMenuVisible())
            return;

        if(!allowChildsActions())
            return;

        if(isSearchSupported()) {
            createOptionMenuItem(menu,R.id.menu_item_search, getSearchTag(), R.drawable.ico_search_small, R.string.search, (item1) -> {
                // Toggle first, then read the bar's resulting state, so the item's selected look
                // follows the bar and not the click count.
                getNavigationBar().toggleSearch(BasePaginatedContentRecordsListFragmentRealm.this);
                if (getNavigationBar().isSearchActive()) {
                    item1.getActionView().setSelected(true);
                } else {
                    item1.getActionView().setSelected(false);
                }
                return true;
            });
        }
        if(isFilterEnabled()) {
            createOptionMenuItem(menu,R.id.menu_item_filter, getFiltersTag(), R.drawable.ico_filter_small, R.string.filter, (item1) -> {
                getNavigationBar().toggleFilter(BasePaginatedContentRecordsListFragmentRealm.this);
                if (getNavigationBar().isFiltersActive()) {
                    item1.getActionView().setSelected(true);
                } else {
                    item1.getActionView().setSelected(false);
                }
                return true;
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recyclerview;
    }

    /** фнукция явно пропускающая все записи через фильтр (без фильрации) */
    public static boolean acceptAllRecords(IContentRecord record) { return true; }
    public static boolean acceptEveryRecord(IContentRecord record) { return true; }
    public static boolean acceptUnfilteredRecord(IContentRecord item) { return true; }

    public static boolean acceptAnyRecord(IContentRecord item) { return true; }

    /**
     * событие вызываемое при изменении фрагментом фильтров для обновления листинга
     *
     * @return флаг успешности создания и применения фильтров
     */
    @Override
    public boolean applyFilters(final List<Field> filters) {

        // элементы которые фильтруются с учетом нескольких состояний - чекбоксы, чипы и др.
        final List<Field> additinal = new ArrayList<>();

        final List<IPredicate<T>> predicates = new ArrayList<>();
        fieldsLoop:
        for(final Field field : filters) {

            // A field disabled by its relations to other fields adds no predicate and does not
            // count toward the badge.
            if(Field.checkEnabledByRelations(field,filters)) {
                // When a subclass handles the field here, the type switch below is skipped for it.
                if(applyFilter(predicates,field))
                    continue fieldsLoop;

                // ветвление по порядковому номеру типа поля
                switch(field.getType().ordinal()) {
                    // These cases follow the declaration order of the field type enum; reordering
                    // or inserting constants there sends fields to different branches.
                    case 6:
                        if(Boolean.valueOf(true).equals(field.getDefault())) {
                            predicates.add(makeCheckboxPredicate(field,true));
                        }
                        // далее та же проверка значения-даты, что и для полей дат
                    case 0:
                    case 2:
                        if(null != field.getDefault() && field.getDefault() instanceof DateValue) {
                            final DateValue value = (DateValue)field.getDefault();
                            predicates.add(makeDatePredicate(field.getName(), value));
                        }
                        break;
                    case 5:
                    case 7:
                        // Only CheckBoxValue entries marked checked take part; a field with
                        // nothing checked adds no predicate.
                        final List<Field.Value> values = field.getValues();
                        if(Field.hasChecked(values)) {
                            additinal.add(field);

                            final List<CheckBoxValue> checked = new ArrayList<>();
                            for(final Field.Value val: values) {
                                if(val.getValue() instanceof CheckBoxValue) {
                                    if(((CheckBoxValue)val.getValue()).checked) {
                                        checked.add((CheckBoxValue)val.getValue());
                                    }
                                }
                            }
                            predicates.add(makeCheckboxPredicate(field,checked));
                        }
                        break;
                    case 3:
                        final Field.Value value = Field.findCheckedValue(field.getValues());
                        // Inside the switch this continue moves on to the next field: with no
                        // checked value nothing is added.
                        if(null == value)
                            continue;

                        predicates.add( makeCheckboxPredicate(field,(CheckBoxValue)value.getValue()) );
                        break;
                    default:
                        Log.e(TAG,"filter not supported?: "+field.getName());
                }
            }
        }

        // The badge counts predicates, not fields; a type 6 field whose default is true and a
        // DateValue adds two. Empty badge text clears it.
        if(predicates.size()<1) {
            mPresenter.filter(null);
            BadgesManager.getInstance(getContext()).set(getFiltersTag(), "");
        } else {
            BadgesManager.getInstance(getContext()).set(getFiltersTag(), String.valueOf(predicates.size()));
            // Records must pass every predicate; evaluation stops at the first one that rejects.
            mFilter = item -> {
                for (final IPredicate<T> predicate : predicates) {
                    if (!predicate.apply(item))
                        return false;
                }
                return true;
            };

            mPresenter.filter(mFilter);
        }

        return true;
    }

    /**
     * приложение к предикату особого условия-фильтра
     * можно переопределить в наследнике при особом кейсе для обработки особых полей
     *
     * @param predicates    [out] список дополнительно наложенных фильтров
     * @param field
     * @return  true - поле field было обработано и фильтр создан
     */
    public boolean applyFilter(List<IPredicate<T>> predicates,Field field) {
        return false;
    }

    /**
     * формирование фильтра для обработки поля формы с датой
     *
     * @param fieldName имя поля для выборки (может обозначеть фильтрацию в периоде с начального или конечного значений)
     * @param value     значение даты соответствующее полю
     *
     * @return  требуемый предикат фильрации
     */
    public IPredicate<T> makeDatePredicate(final String fieldName, DateValue value) {
        final Date date=value.date;
        // Comparisons are strict: a record dated exactly on the boundary is excluded, and so is a
        // record with no date.
        if(fieldName.endsWith(":from-date")) {
            return recordToCheck -> {
                final Date itemDate = recordToCheck.getDate();
                return itemDate != null && itemDate.after(date);
            };
        }
        if(fieldName.endsWith(":to-date"))
            return recordToCheck -> {
                final Date itemDate=recordToCheck.getDate();
                return itemDate != null && itemDate.before(date);
            };

        // A field name with neither suffix filters nothing.
        return BasePaginatedContentRecordsListFragmentRealm::acceptEveryRecord;
    }

    public IPredicate<T> makeCheckboxPredicate(final Field field, final CheckBoxValue value) {
        // Default passes every record; a subclass override supplies the real matching.
        return BasePaginatedContentRecordsListFragmentRealm::acceptAllRecords;
    }

    public IPredicate<T> makeCheckboxPredicate(final Field field, final List<CheckBoxValue> values) {
        // Case-sensitive substring match on the author's full name against any checked label; an
        // empty values list rejects every record.
        if(field.getName().endsWith(":authors"))
            return recordToCheck -> {
                for(final CheckBoxValue val: values) {
                    if(recordToCheck.getAuthor()!=null && !TextUtils.isEmpty(recordToCheck.getAuthor().getFullName()) &&
                            recordToCheck.getAuthor().getFullName().contains(val.label)) {
                        return true;
                    }
                }
                return false;
            };
        if(field.getName().endsWith(":year"))
            return recordToCheck -> {
                for (final CheckBoxValue val: values) {
                    // A record matches if its date falls in any checked year label.
                    if(DomainDateUtils.isSameYear(val.label,recordToCheck.getDate())) {
                        return true;
                    }
                }
                return false;
            };

        return BasePaginatedContentRecordsListFragmentRealm::acceptUnfilteredRecord;
    }

    public IPredicate<T> makeCheckboxPredicate(final Field field, final boolean value) {
        return BasePaginatedContentRecordsListFragmentRealm::acceptAnyRecord;
    }

    /** @return true - в модуле присутствует фильтр */
    @Override
    public boolean isFilterEnabled() {
        return mPresenter.isFilterSupported();
    }

    @Override
    public boolean isSearchSupported() {
        return mPresenter.isSearchSupported();
    }

    @Override
    public void onSearchQueryChanged(String query) {
        // Extending the previous query, e.g. "gra" then "grace", only logs. Any other change after
        // a non-empty query clears the filter first. The filter below is always replaced.
        if( !TextUtils.isEmpty(mLastQuery) && !TextUtils.isEmpty(query) && query.contains(mLastQuery) ) {
            Log.d(TAG,"incremental search");
        } else if(!TextUtils.isEmpty(mLastQuery)) {
            Log.e(TAG,"re-query");
            mPresenter.filter(null);
        } else {
            Log.d(TAG,"new search");
        }
        if(TextUtils.isEmpty(query)) {
            mPresenter.filter(null);
            Log.d(TAG,"clear query!");
        } else {
            // The lambda keeps this query; case folding happens on every record check.
            mPresenter.filter(item -> queryContains(query,item));
        }
        mLastQuery = query;
        final BadgesManager badgesManager = BadgesManager.getInstance(getContext());
        // "?" marks an active search on the badge; an empty string clears it.
        badgesManager.set(getSearchTag(), TextUtils.isEmpty(query)? "" : "?" );
    }

    private boolean queryContains(String query, IContentRecord item) {
        if(TextUtils.isEmpty(query)) {
            return true;
        }
        // Both sides are lowercased with the default locale, so matching ignores case. Null or
        // empty author, description or title never match.
        query = query.toLowerCase( Locale.getDefault() );
        final String author = item.getAuthor() == null ? null : item.getAuthor().getFullName() ;
        return contains(query,author) ||
                contains(query,item.getDescription()) ||
                contains(query,item.getTitle()) ;
    }

    private boolean contains(String query,String line) {
        return !TextUtils.isEmpty(line) && line.toLowerCase(Locale.getDefault()).contains(query);
    }


    /**
     * доступ к visual-форме для генерации фильтров из модуля
     *
     * @return интерфейс управления генерируемыми фильтрами
     */
    @Override
    public final Form getFiltersForm() {
        // Built once per fragment instance; later calls return the same form, and getFormBuilder
        // is called only once.
        if(mFormCached != null)
            return mFormCached;

        final FormBuilder builder=getFormBuilder();

        // Inserted at position 0 so the clear button comes first. The lambda reads mFormCached
        // when clicked, after the assignment below.
        builder.button(R.string.clear_filters, R.drawable.ico_close_small, () -> mFormCached.reset()).insertAt(0);

        mFormCached = builder.build(getTheme().wrapFilters());
        // Saved field values are restored only after the form is built.
        mFormCached.restoreState();

        return mFormCached;
    }

}
