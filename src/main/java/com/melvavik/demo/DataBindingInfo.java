/*
 * An empty class that carries the BindingBuildInfo annotation and has a no-argument constructor.
 */
package com.melvavik.demo;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingInfo {


    public DataBindingInfo() {
    }
}
