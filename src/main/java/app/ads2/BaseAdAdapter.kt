/*
 * An abstract AdAdapter base that takes an oid but adds no members of its own.
 */
package app.ads2

abstract class BaseAdAdapter(oid: String) : AdAdapter {

}
