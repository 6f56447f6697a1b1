/*
 * Turns three kinds of credit data into one flat list of Person entries, each pairing a name with
 * a role label and an optional image URL. VOD credits and credits-info maps carry no images, so
 * only the cast-and-crew path asks the image factory for avatar URLs.
 */
package app.details

import app.core.ZapiImageUrlFactory
import app.data.StringResolver
import com.lanvonex.core.model.CreditsInfo
import com.lanvonex.core.model.VodCredits
import com.lanvonex.core.model.programinfo.CastPerson
import com.lanvonex.core.model.programinfo.CrewPerson
import com.lanvonex.core.model.programinfo.Person
import com.lanvonex.core.util.ImageSize
import mg.telma.tvplay.R

class CreditsMapper(
    val zapiImageUrlFactory: ZapiImageUrlFactory,
    val stringProvider: StringResolver
) {

    /**
     * Null credits or null lists give an empty list; all directors come before all actors, and
     * each group shares one localized role label.
     */
    fun mapVodCredits(credits: VodCredits?): List<Person> {
        val result = mutableListOf<Person>()

        credits?.directors?.forEach {
            result.add(Person(it.name, imageUrl = null, role = stringProvider.getString(R.string.directors)))
        }
        credits?.actors?.forEach {
            result.add(Person(it.name, imageUrl = null, role = stringProvider.getString(R.string.actors)))
        }
        return result
    }

    fun mapCreditsInfo(info: CreditsInfo?): List<Person> {
        val result = mutableListOf<Person>()

        info?.map?.forEach {
            val role = it.key
            // A role whose name list is null is skipped without ending the outer loop; e.g. key
            // "director" with names ["A","B"] gives two persons with role "Director".
            val names = it.value ?: return@forEach
            names.forEach {
                val person = Person(it, imageUrl = null, role = role.capitalize())
                result.add(person)
            }
        }
        return result
    }

    fun mapCastAndCrew(cast: List<CastPerson>, crew: List<CrewPerson>): List<Person> {
        val result = mutableListOf<Person>()
        crew.forEach {
            result.add(
                Person(
                    name = it.fullName,
                    imageUrl = zapiImageUrlFactory.getImageUrl(it.imageToken, ImageSize.AVATAR_HIGH),
                    role = it.role
                )
            )
        }

        // A non-blank character name replaces the role, e.g. "Neo" becomes the
        // credits_as_character string plus " Neo"; a null or blank name falls back to it.role.
        // Cast follows the crew added above.
        cast.forEach {
            val characterName = it.characterName
                ?.takeIf(String::isNotBlank)
                ?.let { name -> "${stringProvider.getString(R.string.credits_as_character)} $name" }

            result.add(
                Person(
                    name = it.fullName,
                    imageUrl = zapiImageUrlFactory.getImageUrl(it.imageToken, ImageSize.AVATAR_HIGH),
                    role = characterName ?: it.role
                )
            )
        }
        return result
    }
}
