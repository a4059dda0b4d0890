/*
 * Event that carries a Class reference; equals(Class) tests the argument against it, and get()
 * returns it.
 */
package com.melvavik.future.core;

public class InvalidateCachesEvent {

    public Class mClass;

    public InvalidateCachesEvent(Class klass){
        this.mClass = klass;
    }

    public boolean equals(Class klass){
        return klass.equals(mClass);
    }

    public Class get(){
        return this.mClass;
    }

}
