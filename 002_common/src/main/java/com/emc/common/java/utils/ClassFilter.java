package com.emc.common.java.utils;

/**
 * Class filter for finding interface implementations. This class
 * implements the <code>ResourceFilter</code> interface.
 * 
 */
public class ClassFilter implements ResourceFilter
{
    /**
     * The class loader to use.
     */
    private final ClassLoader m_classLoader;
    
    /**
     * The base class name to filter.
     */
    private final String m_baseName;
    
    /**
     * The interface to look for implementations of.
     */
    private final Class<?> m_interfaceClass;
    
    /**
     * Creates a new <code>ClassFilter</code> instance.
     * 
     * @param classLoader the class loader to use.
     * @param baseName the base name.
     * @param interfaceClass the interface class.
     */
    public ClassFilter( ClassLoader classLoader, String baseName,
        Class<?> interfaceClass )
    {
        m_classLoader = classLoader;
        m_baseName = baseName;
        m_interfaceClass = interfaceClass;
    }

    /**
     * Accept the resource name?
     * 
     * @param resourceName the resource name.
     * @return true if we accept the resource name.
     */
    @Override
    public boolean accept( String resourceName )
    {
        boolean result = false;
        
        if ( resourceName.endsWith( ".class" ) == true )
        {
            // If the base name is valid...
            String className = getName( resourceName );
            if ( isBaseNameValid( className ) == true )
            {
                // Get the class...
                try
                {
                    // Any failure while loading, including errors as well as exceptions, is
                    // swallowed and leaves the result false, so one unloadable class never stops a
                    // scan.
                    Class<?> c = m_classLoader.loadClass( className );
                    // This is also true when the loaded class is the interface itself.
                    result = m_interfaceClass.isAssignableFrom( c );
                }
                
                catch ( Throwable e )
                {
                    // Ignore all exceptions and errors.
                }
            }
        }
        
        return result;
    }

    /**
     * Get the class name for the resource name.
     * 
     * @param resourceName the resource name.
     * @return the class name.
     */
    @Override
    public String getName( String resourceName )
    {
        // Backslashes are turned into slashes first so both separator styles end up as dots, e.g.
        // "com\emc\Foo.class" becomes "com.emc.Foo". A name without any dot makes substring throw.
        // accept only calls this for names ending in ".class".
        String name = resourceName.replace( '\\', '/' ).replace( '/', '.' );
        int pos = name.lastIndexOf( '.' );
        name = name.substring( 0, pos );
        return name;
    }
    
    /**
     * Is the base name valid?
     * 
     * @param classNameToCheck the name we want to check.
     * @return true if the base name is valid.
     */
    private boolean isBaseNameValid( String classNameToCheck )
    {
        // If the base name starts with "*" accept all base names ending
        // with the rest of it...
        String baseNameToCheck = classNameToCheck.
            substring( classNameToCheck.lastIndexOf( '.' )+1 );
            
        boolean result;
        if ( m_baseName.startsWith( "*" ) == true )
        {
            // A pattern like "*Filter" accepts "ClassFilter" and "Filter" alike.
            result = baseNameToCheck.endsWith( m_baseName.substring( 1 ) );
        }
        
        // Otherwise if the base names are equal, accept...
        else
        {
            // Without a leading "*", only an exact, case-sensitive match is accepted.
            result = baseNameToCheck.equals( m_baseName );
        }
        
        return result;
    }
}
