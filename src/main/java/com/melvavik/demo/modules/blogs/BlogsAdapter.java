/*
 * Binds Blog items to rows of the blog_item layout, showing title, description and author name,
 * with the publish date split into month abbreviation, weekday abbreviation and day of month. Rows
 * whose blog id is in readedBlogs get the read color on all their text; other rows get the unread
 * colors. updateReadedTopics fills readedBlogs from ReadingManager: it runs once from the
 * constructor and can be called again to refresh the list, which then redraws through
 * notifyDataSetChanged. Row clicks are forwarded to the BlogSelectedListener given at
 * construction.
 */
package com.melvavik.demo.modules.blogs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melvavik.demo.R;
import com.melvavik.demo.models.Blog;
import com.melvavik.demo.modules.reminder.ReadingManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BlogsAdapter extends ArrayAdapter<Blog> implements AdapterView.OnItemClickListener {

    public final LayoutInflater newsLayoutInflater;
    public final SimpleDateFormat monFormat;
    public final SimpleDateFormat dayFormat;
    /**
     * Ids of blogs already read; getView checks membership with contains, which is a linear scan
     * for each row drawn.
     */
    public ArrayList<Integer> readedBlogs;

    public BlogSelectedListener mBlogSelectedListener;

    public BlogsAdapter(final Context context, final List<Blog> blogs, BlogSelectedListener blogSelectedListener){
        // Resource id 0 is passed because getView inflates each row itself through inflateView.
        super(context, 0, blogs);
        readedBlogs = new ArrayList<>();
        newsLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Locale.US keeps the abbreviations in English whatever the device locale, so a Tuesday in
        // March shows Mar and Tue.
        monFormat = new SimpleDateFormat("MMM", Locale.US);
        dayFormat = new SimpleDateFormat("EEE", Locale.US);
        mBlogSelectedListener = blogSelectedListener;
        // Must come after readedBlogs is created, since it clears and refills that list.
        updateReadedTopics();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final Blog blog = getItem(position);
        ViewHolder viewHolder;

        // Rows are recycled: a new view has its TextViews looked up once and cached in a
        // ViewHolder stored as its tag, and a recycled view reuses that holder.
        if (convertView == null) {
            convertView = inflateView(parent);
            viewHolder = new ViewHolder();
            viewHolder.blogsMonth = (TextView) convertView.findViewById(R.id.tvNewsDateMonth);
            viewHolder.blogsDay = (TextView) convertView.findViewById(R.id.tvNewsDateDay);
            viewHolder.blogsDayName = (TextView) convertView.findViewById(R.id.tvNewsDateDayName);
            viewHolder.blogsTitle = (TextView) convertView.findViewById(R.id.card_item_text);
            viewHolder.blogsAuthor = (TextView) convertView.findViewById(R.id.author_name);
            viewHolder.blogsDiscription = (TextView) convertView.findViewById(R.id.card_description_text);
            // Keeps the description's original color state list so setNoReaded can restore it
            // after a recycled row was shown as read, because setReaded replaces it with a single
            // color.
            viewHolder.discriptionDefaultColors = viewHolder.blogsDiscription.getTextColors();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the same five colors, so a recycled row never keeps the read state of
        // the blog it showed before.
        if (readedBlogs.contains(blog.getId())) {
            viewHolder.setReaded();
        } else {
            viewHolder.setNoReaded();
        }

        viewHolder.blogsTitle.setText(blog.getTitle());
        viewHolder.blogsDiscription.setText(blog.getDescription());
        viewHolder.blogsMonth.setText(monFormat.format(blog.getPublished()));
        viewHolder.blogsDayName.setText(dayFormat.format(blog.getPublished()));
        // getDate gives the day of month, 1 to 31, in the default time zone; a post published on
        // the 7th shows 7, with no zero padding.
        String dayText = Integer.valueOf((blog.getPublished().getDate())).toString();
        viewHolder.blogsDay.setText(dayText);

        // A blog without an author gets empty author text instead of a NullPointerException.
        viewHolder.blogsAuthor.setText(blog.getAuthor() == null ? null : blog.getAuthor().getFullName());

        convertView.setTag(viewHolder);

        return convertView;
    }

    public View inflateView(ViewGroup parent) {
        return newsLayoutInflater.inflate(R.layout.blog_item, parent, false);
    }

    public class ViewHolder {
        public TextView blogsMonth;
        public TextView blogsDay;
        public TextView blogsDayName;
        public TextView blogsTitle;
        public TextView blogsAuthor;
        public TextView blogsDiscription;
        public ColorStateList discriptionDefaultColors;

        /**
         * Unread rows use the unread color for the three date fields, black for the title and the
         * saved default colors for the description.
         */
        public void setNoReaded() {
            blogsMonth.setTextColor(getContext().getResources().getColor(R.color.devotional_unreaded));
            blogsDay.setTextColor(getContext().getResources().getColor(R.color.devotional_unreaded));
            blogsDayName.setTextColor(getContext().getResources().getColor(R.color.devotional_unreaded));
            blogsTitle.setTextColor(getContext().getResources().getColor(R.color.black));
            blogsDiscription.setTextColor(discriptionDefaultColors);
        }

        /**
         * Read rows use the single read color for all five fields.
         */
        public void setReaded() {
            blogsMonth.setTextColor(getContext().getResources().getColor(R.color.devotional_readed));
            blogsDay.setTextColor(getContext().getResources().getColor(R.color.devotional_readed));
            blogsDayName.setTextColor(getContext().getResources().getColor(R.color.devotional_readed));
            blogsTitle.setTextColor(getContext().getResources().getColor(R.color.devotional_readed));
            blogsDiscription.setTextColor(getContext().getResources().getColor(R.color.devotional_readed));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // mBlogSelectedListener must be non-null when a row is clicked, since it is called without
        // a check.
        Blog blog = getItem(position);
        mBlogSelectedListener.onBlogSelected(blog, position);
    }

    public interface BlogSelectedListener {
        void onBlogSelected(Blog blog, int position);
    }

    public void updateReadedTopics() {
        readedBlogs.clear();
        // The 0 matches the value BlogListFragment passes when it marks a blog read.
        readedBlogs.addAll(ReadingManager.getReadingTopicsBlog(getContext(), 0));
        notifyDataSetChanged();
    }
}
