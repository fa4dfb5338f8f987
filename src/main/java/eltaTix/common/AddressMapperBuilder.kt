/*
 * Chooses the mapper layout from the system name: "tiger" gets V1AddressMapper, and every other
 * name gets V2AddressMapper.
 */
package eltaTix.common

class AddressMapperBuilder {
    fun build(system: String): AddressMapper{
        val structure :String = if(system == "tiger")
            "v1"
        else
            "v2"
        return when(structure.lowercase()) {
            "v1" -> V1AddressMapper(system)
            "v2" -> V2AddressMapper(system)
            else -> throw IllegalArgumentException("structure: $structure not supported!")
        }
    }
}
