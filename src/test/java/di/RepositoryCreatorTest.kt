package di

import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test

class RepositoryCreatorTest {

    class FirstRepository
    class SecondRepository

    private val first by RepositoryCreator(FirstRepository::class)
    private val firstAgain: FirstRepository by RepositoryCreator()
    private val second by RepositoryCreator<SecondRepository>()

    @Test
    fun sharesOneInstancePerRepositoryClass() {
        assertSame(first, firstAgain)
        assertSame(first, RepositoryCreatorTest().first)
        assertNotSame(first, second)
    }
}
