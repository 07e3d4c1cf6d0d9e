/*
 * Joins strings with a separator; the array and collection overloads both pass their input to the
 * iterator version.
 */
package fr.syvirio.rsconfig.utility;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public class StringUtility {
	public static String implode(String glue, String... t){
		return implode(glue, Arrays.asList(t));
	}
	
	public static String implode(String glue, Collection<String> c){
		return implode(glue, c.iterator());
	}
	
	/**
	 * Consumes the iterator and puts glue only between elements: ("-", a, b, c) gives "a-b-c", one
	 * element gives it alone, and none gives "".
	 */
	public static String implode(String glue, Iterator<String> it){
		String output = "";
		if(it.hasNext()){
			StringBuilder sb = new StringBuilder();
			sb.append(it.next());
			while(it.hasNext()){
				sb.append(glue);
				sb.append(it.next());
			}
			output = sb.toString();
		}
		return output;
	}
}
