/*
 * Holds named lists of transition states and a provider that both supplies declared views and
 * receives state-ready notifications. fromString builds an instance and runs compile on script
 * text. compile walks the text token by token, measures each line's leading indentation, and
 * collects the rest of the line's tokens into a buffer that is cleared at every newline. Nested
 * types describe a target view, the property values it moves to, and an id-to-view lookup.
 */
package com.melvavik.midrange.utils;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import common.app.text.util.StringBuilderHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class TransitionScript {
    /**
     * Keyed by state name; starts empty in the constructor.
     */
    public Map<String, List<State>> mStatesMap;
    public DeclarationsProvider mDeclarationsProvider;
    public OnStateListener mStateListener;

    public TransitionScript(int duration, int spring, DeclarationsProvider provider) {
        mStatesMap = new HashMap<>();

        mDeclarationsProvider = provider;
        // One object fills both roles, because DeclarationsProvider extends OnStateListener.
        mStateListener = provider;
    }

    public static TransitionScript fromString(String script, int duration, int spring, DeclarationsProvider provider) {
        final TransitionScript transitionScript = new TransitionScript(duration, spring, provider);
        // compile returns this, so the caller gets the instance just built.
        return transitionScript.compile(script);
    }

    /**
     *
     * @param stateName Name of state.
     */
    public void state(String stateName) {
        if (mStatesMap.containsKey(stateName)) {

        }
    }

    /**
     * Splits the script into lines, counting leading spaces (1) and tabs (4) as indentation.
     */
    public TransitionScript compile(String script) {
        // With delimiters returned as tokens, each space, tab or newline arrives on its own. That
        // lets the loop count indentation character by character: a tab followed by two spaces
        // gives an indent of 6.
        StringTokenizer tokenizer = new StringTokenizer(script, " \n\t", true);
        List<Expression> list = new ArrayList<Expression>();
        StringBuilder line = new StringBuilder();
        // The label lets the newline branch restart the outer loop, which resets leading and
        // indent for the next line while the tokenizer keeps its position.
        lines:
        while (true) {
            boolean leading = true;
            int indent = 0;
            while (tokenizer.hasMoreTokens()) {
                String token = tokenizer.nextToken();
                if ("\n".equals(token)) {
                    String.format("add '%s' with ident:%d", line.toString(), indent);
                    line.delete(0, line.length());
                    continue lines;
                }
                // Only whitespace before the first real token counts toward indentation. After
                // that, spaces and tabs go into the line buffer like any other token.
                if (leading && " ".equals(token)) {
                    indent++;
                    continue;
                }
                if (leading && "\t".equals(token)) {
                    indent += 4;
                    continue;
                }
                StringBuilderHelper.appendAll(line, "!", token, "!");
                leading = false;
            }
            // Reached once the tokens run out. Any text after the last newline stays in the
            // buffer.
            return this;
        }
    }

    public TransitionScript compile(Expression expression) {
        return this;
    }

    public boolean restoreInstanceState(Bundle savedState) {
        return false;
    }

    public void onSaveInstanceState(Bundle bundle) {

    }

    public void skip() {

    }

    public void onMenuScrolled(int dx) {

    }

    /**
     * Lets the script look up, add and remove views by id and replace the background.
     */
    public interface DeclarationsProvider extends OnStateListener {
        View getDeclaredView(String id);
        void addDeclaredView(View view, String id, ViewGroup.LayoutParams layoutParams);
        void removeDeclaredView(View view);
        void updateBackground(Drawable bitmapDrawable);
    }

    public interface OnStateListener {
        void onStateReady(String stateName);
    }

    ///Internal classes

    /**
     * Class describes a transition expression.
     */
    public class Expression {
        public void add(Expression exp) {

        }
    }

    /**
     * Binds one target object to the property values it should reach.
     */
    public class State {
        //! На каком элементе выполняем согласно трансформейшн
        public Object mObject;
        public Properties mProperties;

        public void go(ObjectMapper mapper) {
        }

        public State(StringTokenizer tokenizer) {

        }

    }

    /**
     * Helper class for properties.
     */
    public class Properties {
        /**
         * Translation in both axes, a single uniform scale, and opacity.
         */
        public float translationX;
        public float translationY;
        public float scale;
        public float opacity;
    }

    /**
     * This inner class shadows java.lang.Object inside TransitionScript, so mObject in State has
     * this type.
     */
    public class Object {
        public String mName;
        public View mView;
    }

    /**
     * Resolves a declared id to its view.
     */
    public interface ObjectMapper {
        View get(String id);
    }
}
