package events;

/** Posted when the podcast detail screen has loaded its content. */
public class PodcastDetailLoadEvent {
}
