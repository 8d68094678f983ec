/*
 * Plain holder for a lesson's number and subtitle, both kept as strings.
 */
package norbevan.pro;

public class PackItem {
	public String number;
	public String subtitle;
}
