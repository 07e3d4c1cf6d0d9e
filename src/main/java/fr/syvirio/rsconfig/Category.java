/*
 * Groups elements of one type under a name, and Config builds its key groups through the
 * GameActionCategory subclass.
 */
package fr.syvirio.rsconfig;

import java.util.ArrayList;
import java.util.List;

public class Category<E> {

        private String name;
        private List<E> elements;

        public Category(final String name) {
                this.name = name;
                elements = new ArrayList<E>();
        }

        public void add(final E e) {
                elements.add(e);
        }

        /**
         * Returns the live list rather than a copy, so anything a caller adds becomes part of the
         * category.
         */
        public List<E> getElements() {
                return elements;
        }

        public String getName() {
                return name;
        }
}
