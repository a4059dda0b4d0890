package com.melvavik.core.models.sermons;

/**
 * Ordered by name, ignoring case; keywordId plays no part in sorting.
 */
public class Keyword implements Comparable<Keyword>
{
    public String keywordId;
    public String keywordName;
    
    /**
     * @return KeywordID
     */
    public String getId()
    {
        return this.keywordId;
    }

    /**
     * @return KeywordName
     */
    public String getName()
    {
        return this.keywordName;
    }
    
    /**
     * KeywordID Setter
     *
     * @param keywordId
     */
    public void setId(String keywordId)
    {
        this.keywordId = keywordId;
    }

    /**
     * KeywordName Setter
     *
     * @param keywordName
     */
    public void setName(String keywordName)
    {
        this.keywordName = keywordName;
    }
    
    /**
     * Compares two keywords by name, ignoring case
     *
     * @param o Keyword object
     *
     * @return see {@link Comparable#compareTo(Object)}
     */
    @Override
    public int compareTo(Keyword o)
    {
        return this.keywordName.compareToIgnoreCase(o.getName());
    }
}
