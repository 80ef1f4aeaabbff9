/*
 * Wraps a HashMap from name to string: storing under an existing name replaces its value, and
 * getVar returns null for unknown names.
 */
package me.dorsato.beefreeq.handlers;

import java.util.HashMap;

/*
 * Store variables that are only temporarily needed
 */

public class tempvars {
    HashMap<String, String> vars = new HashMap<String, String>();

    public tempvars() {

    }

    public void storeVar(String name, String check) {
        this.vars.put(name, check);
    }

    public String getVar(String name) {
        String check;
        check = vars.get(name);
        return check;
    }
}
