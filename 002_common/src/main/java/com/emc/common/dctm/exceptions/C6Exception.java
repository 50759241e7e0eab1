/*
 * Builds the title and message for exceptions from the "strings.Exceptions" bundle for a given
 * locale. Lookups use a class name with "Title" or "Message" appended. Subclass constructors call
 * initException, which fills the two shared fields that getTitle, getMessage and
 * getLocalizedMessage return. Placeholders of the form $value(key) in the message are filled from
 * an attribute map, and failed lookups fall back to the class name.
 */
package com.emc.common.dctm.exceptions;

import com.seldevia.fc.common.DfException;
import com.emc.common.java.bundles.MultiResourceBundle;
import com.emc.common.java.utils.ClassUtil;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;

import org.apache.commons.lang.StringUtils;

public abstract class C6Exception extends DfException implements IC6Exception
{
  private static final long serialVersionUID = 6677937061892558757L;
  public  static final String PATH_BUNDLE    = "strings.Exceptions";
  public  static final String DEFAULT_TITLE  = "DefaultTitle";
  public  static final String SUFFIX_TITLE   = "Title";
  public  static final String SUFFIX_MESSAGE = "Message";
  
  // Variables / Attributes
  protected String            m_title;
  protected String            m_message;

  /**
   * The title falls back first to the DefaultTitle key and then to the class name. For example,
   * with className "Foo", key FooMessage set to "Cache $value(id) failed" and attributes {id=42},
   * m_message becomes "Cache 42 failed".
   */
  protected void initException(final Locale locale, final Map<String, Object> attributes)
  {
    final String className = ClassUtil.getCallingBaseClassName();
    try
    {
      final MultiResourceBundle resource = MultiResourceBundle.getBundle(PATH_BUNDLE, locale);
      try
      {
        m_title = resource.getString(className + SUFFIX_TITLE);
      }
      catch (final MissingResourceException e1)
      {
        try
        {
          m_title = resource.getString(DEFAULT_TITLE);
        }
        catch (final MissingResourceException e2)
        {
          m_title = className;
        }
      }
      
      try
      {
        m_message = resource.getString(className + SUFFIX_MESSAGE);
        
        if (attributes == null)
        {
          return;
        }
        
        final int size = attributes.size();
        final String[] searchList =  new String[size];
        final String[] replacementList =  new String[size];
        int i = 0;
        // i advances with the iterator so both arrays stay aligned by index. A null value throws
        // at toString, and the catch below then sets the class name as the message.
        for (final Iterator<?> iterator = attributes.entrySet().iterator(); iterator.hasNext();i++)
        {
          final Map.Entry<?,?> e = (Map.Entry<?, ?>) iterator.next();
          searchList[i] = "$value(" + e.getKey() + ')';
          replacementList[i] = e.getValue().toString();
        }
        
        m_message = StringUtils.replaceEach(m_message, searchList, replacementList);
      }
      catch (final Exception e)
      {
        m_message = className;
      }
    }
    catch (final Exception e)
    {
      m_title = className;
      m_message = className;
    }
  }
  
  @Override
  public String getTitle()
  {
    final String result;
    // m_title is still null if initException never ran, so the base name of the runtime class is
    // used instead.
    if (m_title == null)
    {
      result = ClassUtil.getBaseClassName(this.getClass());
    }
    else
    {
      result = m_title;
    }
    return result;
    
  }

  /**
   * Does no locale handling and returns null until initException has set the message.
   */
  @Override
  public synchronized String getMessage()
  {
    return m_message;
  }
  
  @Override
  public String getLocalizedMessage()
  {
    return m_message;
  }
}
