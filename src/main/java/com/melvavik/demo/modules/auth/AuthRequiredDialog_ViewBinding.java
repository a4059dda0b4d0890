/*
 * Connects the tour, login, register and skip views found in a source view to the matching
 * AuthRequiredDialog methods. Each view is fetched with Utils.findRequiredView, which fails when
 * the id is missing and names the target method in its message. Each view also gets a
 * DebouncingOnClickListener that forwards the click to the dialog. unbind can run only once: it
 * drops the target and detaches and forgets all four listeners.
 */
package com.melvavik.demo.modules.auth;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavik.demo.R;

public class AuthRequiredDialog_ViewBinding implements Unbinder
{
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    public AuthRequiredDialog target;

    public View tourView;

    public View loginView;

    public View registerView;

    public View skipView;

    @UiThread
    public AuthRequiredDialog_ViewBinding( final AuthRequiredDialog target, View source )
    {
        this.target = target;

        tourView = Utils.findRequiredView( source, R.id.tour, "method 'onTour'" );
        // ButterKnife's debouncing listener drops further clicks that arrive before the first one
        // has been handled, so one quick double tap calls onTour only once.
        tourView.setOnClickListener( new DebouncingOnClickListener()
        {
            
            @Override public void doClick( View clickedView )
            {
                target.onTour();
            }
        } );
        loginView = Utils.findRequiredView( source, R.id.login, "method 'onLogin'" );
        loginView.setOnClickListener( new DebouncingOnClickListener()
        {
            
            @Override public void doClick( View clickedView )
            {
                target.onLogin();
            }
        } );
        registerView = Utils.findRequiredView( source, R.id.register, "method 'onRegister'" );
        registerView.setOnClickListener( new DebouncingOnClickListener()
        {
            
            @Override public void doClick( View clickedView )
            {
                target.onRegister();
            }
        } );

        skipView = Utils.findRequiredView( source, R.id.skip, "method 'onSkip'" );
        skipView.setOnClickListener( new DebouncingOnClickListener()
        {
            
            @Override public void doClick( View clickedView )
            {
                target.onSkip();
            }
        } );
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // A second call to unbind throws IllegalStateException instead of clearing again.
        if ( target == null )
        {
            throw new IllegalStateException( "Bindings already cleared." );
        }

        target = null;

        // Removing each listener before dropping the view stops the views from keeping the dialog
        // reachable after unbind.
        tourView.setOnClickListener( null );
        tourView = null;
        loginView.setOnClickListener( null );
        loginView = null;
        registerView.setOnClickListener( null );
        registerView = null;
        skipView.setOnClickListener( null );
        skipView = null;
    }
}
