/*
 * Prints a given string, followed by a line break, to standard output.
 */
package org.linphone.core.i;

public class d {

    public d() {
    }

    public void a(String LOG) {
        System.out.println(LOG);
    }
}
